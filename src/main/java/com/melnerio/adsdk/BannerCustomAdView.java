/*
 * LinearLayout that picks a banner back end from AdPolicy.adNetwork: 1 selects AdMob and any other
 * value selects Audience Network. It starts the banner's load and adds the banner's view as a
 * child. attachListener does nothing until showBanner has run.
 */
package com.melnerio.adsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BannerCustomAdView extends LinearLayout {
    private Context context;
    private BannerAd bannerAd;

    public BannerCustomAdView(Context context) {
        super(context);
        this.context = context;
    }

    public BannerCustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BannerCustomAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Each call builds a new banner and adds one more child view; earlier banners stay in the
     * layout.
     */
    public void showBanner() {
        if (AdPolicy.adNetwork == 1) bannerAd = new AdMobBanner(this, context);
        else bannerAd = new AudienceNetworkBanner(this, context);
        bannerAd.loadBanner();
        // getView must follow loadBanner, because the Audience Network banner creates its view
        // there.
        addView(bannerAd.getView());
    }

    public void attachListener() {
        if (bannerAd != null) {
            bannerAd.attachListener();
        }
    }


}
