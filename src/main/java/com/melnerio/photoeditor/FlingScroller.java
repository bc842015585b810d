/*
 * Wraps a fling scroller chosen by platform level: below Gingerbread a Scroller, otherwise an
 * OverScroller. The choice is made once in the constructor and kept in isPreGingerbread, so
 * exactly one of scroller and overScroller is created and every method forwards to that one.
 * Callers start with fling(), then each frame call computeScrollOffset() and read getCurrentX()
 * and getCurrentY().
 */
package com.melnerio.photoeditor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * Lets lint accept the OverScroller use, which the constructor guards with an SDK check.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class FlingScroller {

    final TouchImageView touchImageView;
    boolean isPreGingerbread;
    OverScroller overScroller;
    Scroller scroller;

    public FlingScroller(TouchImageView touchImageView, Context context) {
        this.touchImageView = touchImageView;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            this.isPreGingerbread = true;
            this.scroller = new Scroller(context);
        } else {
            this.isPreGingerbread = false;
            this.overScroller = new OverScroller(context);
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (this.isPreGingerbread) {
            this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    public void forceFinished(boolean finished) {
        if (this.isPreGingerbread) {
            this.scroller.forceFinished(finished);
        } else {
            this.overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        return this.isPreGingerbread ? this.scroller.isFinished() : this.overScroller.isFinished();
    }

    /**
     * Returns true while the animation is still running and updates the position the getters
     * return.
     */
    public boolean computeScrollOffset() {
        if (this.isPreGingerbread) {
            return this.scroller.computeScrollOffset();
        }
        return this.overScroller.computeScrollOffset();
    }

    public int getCurrentX() {
        return this.isPreGingerbread ? this.scroller.getCurrX() : this.overScroller.getCurrX();
    }

    public int getCurrentY() {
        return this.isPreGingerbread ? this.scroller.getCurrY() : this.overScroller.getCurrY();
    }
}
