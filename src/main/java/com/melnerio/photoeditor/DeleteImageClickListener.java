package com.melnerio.photoeditor;

import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {

    final ImageFullViewActivity activity;

    DeleteImageClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    /**
     * Works on the image at position, which must be a valid index into images or get()
     * throws.
     */
    public void onClick(View view) {
        ImageHelper.confirmDelete(this.activity, this.activity.images.get(this.activity.position).getPath(), new DeleteConfirmListener(this));
    }
}
