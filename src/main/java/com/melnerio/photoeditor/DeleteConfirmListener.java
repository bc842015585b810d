/*
 * Runs after a delete is confirmed for an image path: it marks the file for deletion, asks
 * ImageHelper to rescan the path, then removes the image from the full-view activity. Failures are
 * ignored.
 */
package com.melnerio.photoeditor;

import java.io.File;

class DeleteConfirmListener implements FileDeleteCallback {

    final DeleteImageClickListener clickListener;

    DeleteConfirmListener(DeleteImageClickListener listener) {
        this.clickListener = listener;
    }

    public void onDeleted(String str) {
        new File(str).deleteOnExit();
        ImageHelper.scanMediaFile(this.clickListener.activity, str);
        this.clickListener.activity.deleteCurrentImage();
    }

    public void onDeleteFailed() {
    }
}
