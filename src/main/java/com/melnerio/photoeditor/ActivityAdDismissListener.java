/*
 * Ad dismissal callback that calls saveImage on its EditImageActivity once the ad is closed, so
 * saving runs after the ad.
 */
package com.melnerio.photoeditor;

import com.melnerio.adsdk.AdDismissListener;

class ActivityAdDismissListener implements AdDismissListener {

    final EditImageActivity activity;

    ActivityAdDismissListener(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onDismissed() {
        activity.saveImage();
    }
}
