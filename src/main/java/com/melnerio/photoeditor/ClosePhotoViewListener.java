/*
 * Closes the photo grid screen when the clicked view is tapped, by calling finish() on the
 * PhotoViewActivity it holds.
 */
package com.melnerio.photoeditor;

import android.view.View;

class ClosePhotoViewListener implements View.OnClickListener {

    final PhotoViewActivity activity;

    ClosePhotoViewListener(PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
