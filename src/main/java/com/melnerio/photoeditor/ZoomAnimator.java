/*
 * Animates a TouchImageView's zoom over 500 ms toward targetZoom while moving the focus point to
 * the view's center. The constructor fixes the focus as a bitmap coordinate and records where it
 * sits on screen. Each run() scales around that bitmap point by the ratio needed to reach the
 * interpolated zoom, translates so the point lies on the line from its start to the center,
 * clamps, applies the matrix, and reposts until the fraction reaches 1, then resets the state to
 * NONE.
 */
package com.melnerio.photoeditor;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {

    final TouchImageView touchImageView;
    private float targetZoom;
    private float bitmapY;
    private long startTime;
    private float startZoom;
    private float bitmapX;
    private PointF startTouch;
    private PointF endTouch;
    private AccelerateDecelerateInterpolator interpolator;
    private boolean stretch;

    ZoomAnimator(TouchImageView touchImageView, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.touchImageView = touchImageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        touchImageView.setState(TouchState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = touchImageView.currentZoom;
        this.targetZoom = targetZoom;
        this.stretch = stretch;
        // Keeping the focus in bitmap coordinates pins it to the same image pixel while scale and
        // translation change.
        PointF bitmapPoint = touchImageView.touchToBitmapPoint(focusX, focusY, false);
        this.bitmapX = bitmapPoint.x;
        this.bitmapY = bitmapPoint.y;
        this.startTouch = touchImageView.bitmapToTouchPoint(this.bitmapX, this.bitmapY);
        // Integer division: a 1081-pixel-wide view gives a center x of 540.
        this.endTouch = new PointF((float) (touchImageView.viewWidth / 2), (float) (touchImageView.viewHeight / 2));
    }

    public void run() {
        float elapsedFraction = getElapsedFraction();
        double deltaScale = computeZoom(elapsedFraction);
        this.touchImageView.doScale(deltaScale, this.bitmapX, this.bitmapY, this.stretch);
        applyTranslation(elapsedFraction);
        this.touchImageView.fixScaleTranslation();
        this.touchImageView.setImageMatrix(this.touchImageView.matrix);
        if (this.touchImageView.matrixChangeListener != null) {
            this.touchImageView.matrixChangeListener.onMatrixChanged();
        }
        if (elapsedFraction < 1.0f) {
            this.touchImageView.compatPostOnAnimation(this);
        } else {
            this.touchImageView.setState(TouchState.NONE);
        }
    }

    private void applyTranslation(float fraction) {
        // Moves linearly from the start point toward the center: start x 200, end x 540 and
        // fraction 0.5 give 370.
        float targetX = this.startTouch.x + (fraction * (this.endTouch.x - this.startTouch.x));
        float targetY = this.startTouch.y + (fraction * (this.endTouch.y - this.startTouch.y));
        PointF currentPoint = this.touchImageView.bitmapToTouchPoint(this.bitmapX, this.bitmapY);
        // Shifts by the gap between where the bitmap point sits after scaling and where it should
        // be this frame.
        this.touchImageView.matrix.postTranslate(targetX - currentPoint.x, targetY - currentPoint.y);
    }

    private float getElapsedFraction() {
        // Elapsed time over 500 ms, capped at 1: 250 ms gives 0.5, which the accelerate-decelerate
        // curve also maps to 0.5.
        float min = Math.min(1.0f, ((float) (System.currentTimeMillis() - this.startTime)) / 500.0f);
        return this.interpolator.getInterpolation(min);
    }

    private double computeZoom(float fraction) {
        // Returns the factor that takes currentZoom to the interpolated zoom: startZoom 1,
        // targetZoom 3, fraction 0.5 and currentZoom 1.5 give 2 / 1.5, about 1.33.
        return ((double) (this.startZoom + (fraction * (this.targetZoom - this.startZoom)))) / ((double) this.touchImageView.currentZoom);
    }
}
