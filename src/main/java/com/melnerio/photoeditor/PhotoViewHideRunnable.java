package com.melnerio.photoeditor;

class PhotoViewHideRunnable implements Runnable {

    final PhotoViewActivity activity;

    PhotoViewHideRunnable(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    /**
     * Delegates to hideViews, so posted tasks and direct calls hide the views the same way.
     */
    public void run() {
        this.activity.hideViews();
    }
}
