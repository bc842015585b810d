/*
 * Runs an AdMob interstitial. loadAd creates a new InterstitialAd for the activity, requests an ad
 * and attaches AdMobInterstitialListener, which requests the next ad after each close. show and
 * isReady both dereference interstitialAd, so loadAd must run before either of them.
 */
package com.melnerio.adsdk;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melnerio.photoeditor.R;
import com.melnerio.photoeditor.ImageHelper;

class AdMobInterstitial implements InterstitialController {

    AdDismissListener listener;
    InterstitialAd interstitialAd;
    final AdManager manager;

    public AdMobInterstitial(AdManager adManager, AdDismissListener dismissCallback) {
        manager = adManager;
        listener = dismissCallback;
    }

    @Override
    public void loadAd(Activity context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.INTERSTITIAL_ID));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdMobInterstitialListener(this));
    }

    @Override
    public void show() {
        // An ad that is not loaded is simply not shown, and no dismiss callback follows.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public boolean isReady(Activity activity) {
        // ImageHelper.isNetworkAvailable is checked first and can block an ad even when one is loaded.
        if (!ImageHelper.isNetworkAvailable(activity)) {
            return false;
        }
        // Once the network check passes, readiness depends only on whether the SDK reports a
        // loaded ad.
        return interstitialAd.isLoaded();
    }
}
