/*
 * Runnable that passes the activity's bottom panel and action bar to ImageHelper's slide helpers
 * with false, so the controls can be animated from a posted task.
 */
package com.melnerio.photoeditor;

class HideImageControlsRunnable implements Runnable {

    final ImageFullViewActivity activity;

    HideImageControlsRunnable(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    public void run() {
        ImageHelper.slideViewFromBottom(this.activity.bottomPanel, false);
        ImageHelper.slideViewFromTop(this.activity.actionBar, false);
    }
}
