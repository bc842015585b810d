/*
 * Per-network interstitial operations that AdManager forwards to.
 */
package com.melnerio.adsdk;

import android.app.Activity;

public interface InterstitialController {

    void loadAd(Activity context);

    void show();

    boolean isReady(Activity activity);
}
