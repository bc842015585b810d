// Plain stand-in for the ad service (Google Mobile Ads), no network: just the members adsdk calls.
package com.google.android.gms.ads;

/**
 * Banner size; only the smart banner is used.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
