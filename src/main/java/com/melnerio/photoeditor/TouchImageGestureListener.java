/*
 * Gesture callbacks for TouchImageView, fed by TouchImageTouchListener. Taps and double taps go
 * first to the view's optional doubleTapListener. A fling replaces the view's current
 * FlingRunnable. Zoom changes are posted as ZoomAnimator runs on the next animation frame.
 */
package com.melnerio.photoeditor;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Handles taps, long presses, flings and double taps on a TouchImageView.
 * A double tap animates the zoom between the minimum and the maximum zoom.
 */
class TouchImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView imageView;

    TouchImageGestureListener(TouchImageView view)
    {
        imageView = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        if (imageView.doubleTapListener != null) {
            // A listener that is set decides alone; otherwise the tap becomes a normal click.
            return imageView.doubleTapListener.onSingleTapConfirmed(e);
        }
        return imageView.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        imageView.performLongClick();
    }

    @Override
    public boolean onFling(final MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        // Only one fling runs at a time, so the old one is cancelled before the new one is posted.
        // Velocities are cut to whole pixels per second.
        if (imageView.fling != null) imageView.fling.cancel();

        imageView.fling = new FlingRunnable(imageView, (int) velocityX, (int) velocityY);
        imageView.compatPostOnAnimation(imageView.fling);

        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        boolean consumed = false;

        if (imageView.doubleTapListener != null) {
            consumed = imageView.doubleTapListener.onDoubleTap(e);
        }
        if (imageView.state == TouchState.NONE) {
            // The comparison is exact, so only a view at exactly minZoom goes to maxZoom. Any
            // other zoom returns to the minimum, e.g. 1.5 with limits 1 and 3 returns to 1.
            final float targetZoom = (imageView.currentZoom == imageView.minZoom) ? imageView.maxZoom : imageView.minZoom;
            final ZoomAnimator zoomAnimator = new ZoomAnimator(imageView, targetZoom, e.getX(), e.getY(), false);
            imageView.compatPostOnAnimation(zoomAnimator);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        if (imageView.doubleTapListener != null) {
            return imageView.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }
}
