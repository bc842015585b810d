/*
 * Interstitial ad contract: whether ads are on, loading for an activity, showing, and a readiness
 * check.
 */
package com.melnerio.adsdk;

import android.app.Activity;

public interface AdController {
    //interstitialAd
    boolean isEnabled();

    boolean isAvailable();

    void loadAd(Activity context);

    void showAd();

    boolean isReady(Activity activity);
}
