/*
 * Animates a fling on a TouchImageView. The constructor starts a FlingScroller bounded by how far
 * the image overflows the view; run() applies each step's movement to the view's matrix and
 * reposts itself on the animation loop until the scroller stops. currentX and currentY keep the
 * last applied position, so only the change since the previous frame is added. cancel() stops the
 * scroller and resets the view's touch state to NONE.
 */
package com.melnerio.photoeditor;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {

    final TouchImageView touchImageView;
    FlingScroller scroller;
    int currentX;
    int currentY;

    FlingRunnable(TouchImageView touchImageView, int velocityX, int velocityY) {
        this.touchImageView = touchImageView;
        touchImageView.setState(TouchState.FLING);
        this.scroller = new FlingScroller(this.touchImageView, touchImageView.getContext());
        // Fills the view's shared matrixValues array so the current translation can be read as the
        // fling's start point.
        touchImageView.matrix.getValues(this.touchImageView.matrixValues);
        int startX = (int) this.touchImageView.matrixValues[Matrix.MTRANS_X];
        int startY = (int) this.touchImageView.matrixValues[Matrix.MTRANS_Y];
        int minY = startY;
        int maxY = startY;
        int minX = startX;
        int maxX = startX;
        // A range is set only when the image is wider than the view: viewWidth 1080 and image
        // width 2000 give minX -920 and maxX 0. Otherwise both bounds stay at startX, so the fling
        // does not move horizontally.
        if (this.touchImageView.getImageWidth() > this.touchImageView.viewWidth) {
            minX = this.touchImageView.viewWidth - ((int) this.touchImageView.getImageWidth());
            maxX = 0;
        }
        if (this.touchImageView.getImageHeight() > this.touchImageView.viewHeight) {
            minY = this.touchImageView.viewHeight - ((int) this.touchImageView.getImageHeight());
            maxY = 0;
        }
        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.currentX = startX;
        this.currentY = startY;
    }

    public void cancel() {
        if (this.scroller != null) {
            this.touchImageView.setState(TouchState.NONE);
            this.scroller.forceFinished(true);
        }
    }

    public void run() {
        if (this.touchImageView.matrixChangeListener != null) {
            this.touchImageView.matrixChangeListener.onMatrixChanged();
        }
        // Once the scroller has finished it is set to null, so a later cancel() leaves the touch
        // state as it is.
        if (this.scroller.isFinished()) {
            this.scroller = null;
        } else if (this.scroller.computeScrollOffset()) {
            int newX = this.scroller.getCurrentX();
            int newY = this.scroller.getCurrentY();
            // Only the movement since the last frame is posted, because postTranslate adds to the
            // translation already in the matrix, including any clamping fixTranslation made.
            int deltaX = newX - this.currentX;
            int deltaY = newY - this.currentY;
            this.currentX = newX;
            this.currentY = newY;
            this.touchImageView.matrix.postTranslate(deltaX, deltaY);
            this.touchImageView.fixTranslation();
            this.touchImageView.setImageMatrix(this.touchImageView.matrix);
            // Reposts only while computeScrollOffset() reports more motion, which ends the loop.
            this.touchImageView.compatPostOnAnimation(this);
        }
    }
}
