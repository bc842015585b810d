// Plain stand-in for the ad service (Google Mobile Ads), no network: just the members adsdk calls.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
