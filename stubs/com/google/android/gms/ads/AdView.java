// Plain stand-in for the ad service (Google Mobile Ads), no network: just the members adsdk calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A blank banner that shows the word "Ad". Nothing is requested, so it is never loading and
 * has no callbacks to make.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        addView(text);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing, unlike the real view, so the listener never hears back.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoading() {
        return false;
    }

    public void setAdListener(AdListener adListener) {
    }
}
