package com.melnerio.photoeditor;

class PhotoViewHideRunnable implements Runnable {

    final PhotoViewActivity activity;

    PhotoViewHideRunnable(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    /**
     * Delegates to refreshAdapter, so posted tasks and direct calls refresh the grid the same way.
     */
    public void run() {
        this.activity.refreshAdapter();
    }
}
