// Plain stand-in for the ad service (Meta Audience Network), no network: just the members adsdk calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A blank banner that shows the word "Ad" once an ad is requested.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        TextView text = new TextView(getContext());
        text.setText("Ad");
        // Only adds a label; the real view requests an ad.
        addView(text);
    }
}
