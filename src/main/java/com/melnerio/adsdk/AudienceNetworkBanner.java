/*
 * Audience Network banner for BannerCustomAdView. Unlike the AdMob banner, the view is created in
 * loadBanner, so getView returns null until that runs. No listener is attached, so nothing here
 * changes the view's visibility when a load succeeds or fails.
 */
package com.melnerio.adsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.melnerio.photoeditor.R;

class AudienceNetworkBanner implements BannerAd {
    private AdView adView;
    private Context context;
    final BannerCustomAdView bannerView;

    public AudienceNetworkBanner(BannerCustomAdView bannerCustomAdView, Context context) {
        this.bannerView = bannerCustomAdView;
        this.context = context;
    }

    @Override
    public void loadBanner() {
        // Creates the view with a 50dp banner size, then requests its ad.
        adView = new AdView(context, context.getString(R.string.FACEBOOK_BANNAR_ID), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
    }

    @Override
    public void attachListener() {

    }

    @Override
    public ViewGroup getView() {
        return adView;
    }
}
