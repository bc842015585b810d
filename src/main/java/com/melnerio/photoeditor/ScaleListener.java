/*
 * Pinch handler for TouchImageView. It puts the view in ZOOM for the gesture and applies each
 * scale step around the fingers' focus. On release it returns to NONE and animates back inside
 * minZoom..maxZoom if the pinch went past a limit.
 */
package com.melnerio.photoeditor;

import android.view.ScaleGestureDetector;

/**
 * ScaleListener detects user two finger scaling and scales image.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView imageView;

    ScaleListener(TouchImageView view) {
        imageView = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // While the state is ZOOM, TouchImageTouchListener skips its drag handling.
        imageView.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        imageView.doScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        if (imageView.cancelable != null) {
            // Runs on every scale step, not once per gesture.
            imageView.cancelable.cancel();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
        super.onScaleEnd(detector);
        imageView.setState(TouchState.NONE);
        float targetZoom = imageView.currentZoom;
        boolean animateToZoomBoundary = false;
        if (imageView.currentZoom > imageView.maxZoom) {
            targetZoom = imageView.maxZoom;
            animateToZoomBoundary = true;
        } else if (imageView.currentZoom < imageView.minZoom) {
            targetZoom = imageView.minZoom;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // Example: with maxZoom 3 and a pinch ending at 3.4, the zoom animates from 3.4 to 3
            // around the view's centre, not around the last focus point.
            final ZoomAnimator zoomAnimator = new ZoomAnimator(imageView, targetZoom, imageView.viewWidth / 2, imageView.viewHeight / 2, true);
            imageView.compatPostOnAnimation(zoomAnimator);
        }
    }
}
