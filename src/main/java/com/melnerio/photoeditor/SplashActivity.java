/*
 * Runs a one-second fade-in on the splash view and prepares a half-second 1.2x scale about the
 * view's centre. The fade's listener and the scale's listener are both given this activity, and
 * they carry it from one step to the next.
 */
package com.melnerio.photoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The launcher: the app name fades in, then grows a little, and EditImageActivity opens.
 */
public class SplashActivity extends AppCompatActivity {

    View splashView;
    /**
     * Not started in onCreate; it is held on the activity, where the listeners that were given
     * this activity can reach it.
     */
    Animation nextAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashView = findViewById(R.id.splashView);
        nextAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        nextAnimation.setDuration(500);
        nextAnimation.setAnimationListener(new SplashEndListener(this));
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new SplashFadeListener(this));
        splashView.startAnimation(fadeIn);
    }
}
