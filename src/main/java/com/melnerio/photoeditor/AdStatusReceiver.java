/*
 * Broadcast receiver for ad status. Each broadcast builds a new AdManager into the activity's
 * shared interstitialAd field. If ads are enabled, it shows the banner. It then shows or hides the
 * earnings text depending on whether an ad is available.
 */
package com.melnerio.photoeditor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melnerio.adsdk.AdManager;
import com.melnerio.adsdk.BannerCustomAdView;

class AdStatusReceiver extends BroadcastReceiver {

    final EditImageActivity activity;

    AdStatusReceiver(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The status extra is only logged. A missing extra reads as 0 and changes nothing
            // below.
            int status = intent.getIntExtra("ad_broadcast_value", 0);
            Log.v("AD_REQUEST", "BroadcastReceiver>>value:" + status);

            // Each broadcast replaces whatever AdManager the activity held before, so later ad
            // calls go to this new instance.
            activity.interstitialAd = new AdManager(activity.adListener);

            if (activity.interstitialAd.isEnabled()) {
                BannerCustomAdView bannerCustomAdView = activity.findViewById(R.id.adView);
                bannerCustomAdView.showBanner();
                // The banner listener is attached 500 ms later on the UI handler, through
                // AdViewRefresher, after showBanner has run.
                activity.uiHandler.postDelayed(new AdViewRefresher(this), 500);
            }

            // The earnings text is visible only while an interstitial is available and being
            // loaded.
            if (activity.interstitialAd.isAvailable()) {
                activity.interstitialAd.loadAd(activity);
                activity.earningText.setVisibility(View.VISIBLE);
            } else {
                activity.earningText.setVisibility(View.GONE);
            }
        }
    }
}
