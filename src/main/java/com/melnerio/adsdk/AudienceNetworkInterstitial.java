/*
 * Runs an Audience Network interstitial. loadAd builds a new InterstitialAd using the
 * INTERSTITIAL_ID string, attaches AudienceNetworkInterstitialListener and starts loading. isReady
 * reports a loaded ad that is not invalidated. Nothing here requests a new ad after a dismiss, and
 * network state is not checked.
 */
package com.melnerio.adsdk;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;
import com.melnerio.photoeditor.R;

class AudienceNetworkInterstitial implements InterstitialController {
    private InterstitialAd interstitialAd;
    AdDismissListener listener;
    final AdManager manager;

    public AudienceNetworkInterstitial(AdManager adManager, AdDismissListener dismissCallback) {
        manager = adManager;
        listener = dismissCallback;
    }

    @Override
    public void loadAd(Activity context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.INTERSTITIAL_ID));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new AudienceNetworkInterstitialListener(this));
        // Load a new interstitial ad
        interstitialAd.loadAd();
    }

    @Override
    public void show() {
        // Only null is checked, so show runs whether or not the ad has loaded; callers check
        // isReady first.
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isReady(Activity activity) {
        return isAdReady();
    }
    /**
     * False before any load completes. A loaded but invalidated ad starts a reload on the same
     * object and still returns false; a later call can return true once that reload finishes.
     */
    private boolean isAdReady() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            return false;
        }
        if (interstitialAd.isAdInvalidated()) {
            interstitialAd.loadAd();
            return false;
        }
        return true;
    }
}
