/*
 * Chains splash animations: when the animation it listens to ends, it starts the activity's
 * nextAnimation on splashView. Start and repeat events are ignored.
 */
package com.melnerio.photoeditor;

import android.view.animation.Animation;

class SplashFadeListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashFadeListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.splashView.startAnimation(this.activity.nextAnimation);
    }
}
