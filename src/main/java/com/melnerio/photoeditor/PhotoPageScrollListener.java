package com.melnerio.photoeditor;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.fh;

class PhotoPageScrollListener extends fh {

    final PhotoViewActivity activity;

    PhotoPageScrollListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        // True when layoutManager.o() equals adapter.a() minus one; with a() returning 20, o()
        // must be 19.
        boolean isLastItemVisible = this.activity.layoutManager.o() == this.activity.adapter.a() + -1;
        // Loads only after a downward scroll. Setting lastScrollDy to -1 first blocks repeat loads
        // until a new positive dy arrives.
        if (isLastItemVisible && this.activity.lastScrollDy > 0) {
            this.activity.lastScrollDy = -1;
            this.activity.loadMoreImages();
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        // Only positive dy is stored, so upward scrolls never re-arm loading.
        if (dy > 0) {
            this.activity.lastScrollDy = dy;
        }
    }
}
