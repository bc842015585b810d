/*
 * When the splash animation ends, starts EditImageActivity and finishes SplashActivity, removing
 * the splash from the back stack; the start and repeat callbacks do nothing.
 */
package com.melnerio.photoeditor;

import android.content.Intent;
import android.view.animation.Animation;

class SplashEndListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashEndListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.startActivity(new Intent(this.activity, EditImageActivity.class));
        this.activity.finish();
    }
}
