/*
 * Picks an interstitial back end once, in the constructor, from AdPolicy.adNetwork: 1 selects
 * AdMob and any other value selects Audience Network. It then forwards load, show and readiness
 * calls to that back end. isEnabled and isAvailable only test that adNetwork is non-zero, so
 * changing adNetwork later affects them but not the back end already chosen.
 */
package com.melnerio.adsdk;

import android.app.Activity;

public class AdManager implements AdController {
    private InterstitialController interstitialAd;


    public AdManager(AdDismissListener dismissCallback) {
        if (AdPolicy.adNetwork == 1) {
            interstitialAd = new AdMobInterstitial(this, dismissCallback);
        } else {
            interstitialAd = new AudienceNetworkInterstitial(this, dismissCallback);
        }
    }

    @Override
    public boolean isEnabled() {
        return AdPolicy.adNetwork != 0;
    }

    @Override
    public boolean isAvailable() {
        return AdPolicy.adNetwork != 0;
    }

    @Override
    public void loadAd(Activity context) {
        interstitialAd.loadAd(context);
    }

    @Override
    public void showAd() {
        interstitialAd.show();
    }

    @Override
    public boolean isReady(Activity activity) {
        return interstitialAd.isReady(activity);

    }
}
