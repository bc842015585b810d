/*
 * Touch entry point for TouchImageView. Each event first feeds the scale and gesture detectors.
 * Unless a zoom is in progress, it then drives one-finger dragging by translating the view's
 * matrix. Finally it applies the matrix, forwards the event to the user's listener and calls
 * cancelable. The detectors change the view's state, so they run before the state check.
 */
package com.melnerio.photoeditor;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageTouchListener implements View.OnTouchListener {
    /**
     * Position of the previous event in the drag; deltas are measured from it.
     */
    private PointF lastTouch;

    final TouchImageView imageView;

    TouchImageTouchListener(TouchImageView view)
    {
        imageView = view;
        lastTouch = new PointF();
    }

    //
    // onTouch is where we deal with touch events. This function controls
    // TouchImageView's behavior after a finger touches the screen,
    // during sliding, zooming, and finally when the user lets go.
    //
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        imageView.scaleDetector.onTouchEvent(event);
        imageView.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());
        if (imageView.state == TouchState.NONE
                || imageView.state == TouchState.DRAG
                || imageView.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(curr);
                    // A new touch stops any running fling before dragging starts.
                    if (imageView.fling != null) imageView.fling.cancel();
                    imageView.setState(TouchState.DRAG);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (imageView.state == TouchState.DRAG) {
                        // Example: a last touch at (100, 200) and a current one at (130, 190) give
                        // deltas of 30 and -10 before clamping against the view and image sizes.
                        float deltaX = curr.x - lastTouch.x;
                        float deltaY = curr.y - lastTouch.y;
                        float fixTransX = imageView.clampDragDelta(deltaX, imageView.viewWidth, imageView.getImageWidth());
                        float fixTransY = imageView.clampDragDelta(deltaY, imageView.viewHeight, imageView.getImageHeight());
                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        imageView.fixTranslation();
                        lastTouch.set(curr.x, curr.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    imageView.setState(TouchState.NONE);
                    break;
            }
        }

        imageView.setImageMatrix(imageView.matrix);

        // User-defined OnTouchListener
        if(imageView.userTouchListener != null) {
            imageView.userTouchListener.onTouch(v, event);
        }

        if (imageView.cancelable != null) {
            imageView.cancelable.cancel();
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
