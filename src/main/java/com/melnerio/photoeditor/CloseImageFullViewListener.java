/*
 * Closes the full-size image screen when the clicked view is tapped, by calling finish() on the
 * ImageFullViewActivity it holds.
 */
package com.melnerio.photoeditor;

import android.view.View;

class CloseImageFullViewListener implements View.OnClickListener {

    final ImageFullViewActivity activity;

    CloseImageFullViewListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
