/*
 * Opens EditImageActivity and finishes the splash activity, so going back does not return to the
 * splash screen.
 */
package com.melnerio.photoeditor;

import android.content.Intent;

class SplashEditStartRunnable implements Runnable {

    final SplashActivity activity;

    SplashEditStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void run() {
        this.activity.startActivity(new Intent(this.activity, EditImageActivity.class));
        this.activity.finish();
    }
}
