/*
 * Reacts to AdMob interstitial events; only the close event has an effect.
 */
package com.melnerio.adsdk;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AdMobInterstitialListener extends AdListener {

     final AdMobInterstitial interstitial;

    AdMobInterstitialListener(AdMobInterstitial adMobInterstitial) {
        super();
        interstitial = adMobInterstitial;
    }

    @Override
    public void onAdClosed() {
        // Asks for the next ad on the same InterstitialAd so one can be ready for the next show.
        // It then tells the dismiss listener and stores the close time under key_last_press, which
        // restarts the ten-minute gap that AdPolicy.shouldShowButtonAd checks.
        interstitial.interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitial.listener.onDismissed();
        AdPolicy.recordButtonPress();
    }

    @Override
    public void onAdLoaded() {
        //not used currently
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdOpened() {
        //not used currently
    }

    @Override
    public void onAdLeftApplication() {
        //not used currently
    }

    @Override
    public void onAdClicked() {
        //not used currently
    }
}
