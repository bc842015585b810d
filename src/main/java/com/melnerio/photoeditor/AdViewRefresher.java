/*
 * Delayed task posted by AdStatusReceiver. It finds the banner view in the receiver's activity and
 * attaches the banner's listener.
 */
package com.melnerio.photoeditor;

import com.melnerio.adsdk.BannerCustomAdView;

class AdViewRefresher implements Runnable {

    final AdStatusReceiver adStatusReceiver;

    AdViewRefresher(AdStatusReceiver adStatusReceiver) {
        this.adStatusReceiver = adStatusReceiver;
    }

    @Override
    public void run() {
        BannerCustomAdView bannerCustomAdView = adStatusReceiver.activity.findViewById(R.id.adView);
        bannerCustomAdView.attachListener();
    }
}
