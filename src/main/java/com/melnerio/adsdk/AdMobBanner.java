/*
 * Wraps an AdMob AdView for BannerCustomAdView. The view is built in the constructor, so getView
 * returns it even before loadBanner sets its size and unit id and sends the request.
 */
package com.melnerio.adsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melnerio.photoeditor.R;

class AdMobBanner implements BannerAd {

    final BannerCustomAdView bannerView;
    AdView adView;
    private Context context;

    public AdMobBanner(BannerCustomAdView bannerCustomAdView, Context context) {
        bannerView = bannerCustomAdView;
        this.context = context;
        adView = new AdView(context);
    }
    @Override
    public void loadBanner() {
        adView.setAdSize(AdSize.SMART_BANNER);
        // The unit id is read from string resources at load time.
        adView.setAdUnitId(context.getString(R.string.BANNAR_ID));

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public void attachListener() {
        if (adView != null) {
            // The listener is attached only while a load is still in progress. If the load has
            // already finished, nothing is attached, and AdMobBannerListener never changes the
            // banner's visibility.
            if (adView.isLoading()) {
                adView.setAdListener(new AdMobBannerListener(this));
            }
        }
    }

    @Override
    public ViewGroup getView() {
        return adView;
    }
}
