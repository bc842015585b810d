/*
 * Logs every Audience Network interstitial event, and on dismissal also calls the owning
 * interstitial's dismiss listener.
 */
package com.melnerio.adsdk;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AudienceNetworkInterstitialListener implements InterstitialAdListener{

    final AudienceNetworkInterstitial interstitial;

    AudienceNetworkInterstitialListener(AudienceNetworkInterstitial audienceNetworkInterstitial) {
        this.interstitial = audienceNetworkInterstitial;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");

        // Called without a null check, so the callback given to AdManager must not be null.
        interstitial.listener.onDismissed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
    }
}
