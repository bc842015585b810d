/*
 * Loads the next page in PhotoViewActivity when the scroll state changes with the last grid item
 * visible after a downward scroll. onScrolled keeps the latest positive dy in the activity's
 * lastScrollDy; onScrollStateChanged sets it to -1 before calling loadNextPage, so another load
 * needs new downward scrolling.
 */
package com.melnerio.photoeditor;

import android.support.v7.widget.RecyclerView;

class PhotoPageScrollListener extends RecyclerView.OnScrollListener {

    final PhotoViewActivity activity;

    PhotoPageScrollListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // True when gridLayoutManager.findLastVisibleItemPosition() equals getItemCount() minus
        // one; with getItemCount() returning 20, it must be 19.
        boolean isLastItemVisible = this.activity.gridLayoutManager.findLastVisibleItemPosition() == this.activity.galleryAdapter.getItemCount() - 1;
        if (isLastItemVisible && this.activity.lastScrollDy > 0) {
            this.activity.lastScrollDy = -1;
            this.activity.loadNextPage();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            this.activity.lastScrollDy = dy;
        }
    }
}
