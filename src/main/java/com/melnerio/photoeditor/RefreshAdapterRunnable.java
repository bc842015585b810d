package com.melnerio.photoeditor;

/**
 * Lets refreshAdapter be posted to a handler or view and run later on its thread.
 */
class RefreshAdapterRunnable implements Runnable {

    final PhotoViewActivity activity;

    RefreshAdapterRunnable(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    /**
     * Delegates to refreshAdapter, so posted tasks and direct calls refresh the grid the same way.
     */
    public void run() {
        this.activity.refreshAdapter();
    }
}
