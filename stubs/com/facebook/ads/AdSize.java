// Plain stand-in for the ad service (Meta Audience Network), no network: just the members adsdk calls.
package com.facebook.ads;

/**
 * Banner size; only the 50dp banner is used.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
