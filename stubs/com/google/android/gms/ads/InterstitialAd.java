// Plain stand-in for the ad service (Google Mobile Ads), no network: just the members adsdk calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads at once. show() reports the ad opened, then closed on the main looper, as a user closing
 * it would. A shown ad is used up until the next loadAd.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The load is reported on the main looper, so a listener set right after this call hears it.
     */
    public void loadAd(AdRequest adRequest) {
        // Loaded at once, before onAdLoaded runs; a real ad loads over the network first.
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) adListener.onAdOpened();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdClosed();
            }
        });
    }
}
