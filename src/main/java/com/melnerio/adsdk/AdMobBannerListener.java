/*
 * Shows the AdMob banner when an ad arrives and hides it when loading fails. Other banner events
 * do nothing.
 */
package com.melnerio.adsdk;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdMobBannerListener extends AdListener {
   final AdMobBanner banner;

    AdMobBannerListener(AdMobBanner adMobBanner) {
        super();
        this.banner = adMobBanner;
    }

    @Override
    public void onAdLoaded() {
        banner.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE, so a banner with no ad takes no layout space.
        banner.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
