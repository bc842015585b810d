package com.melnerio.photoeditor;

import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {

    final ImageFullViewActivity activity;

    DeleteImageClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    /**
     * Works on the image at currentPosition, which must be a valid index into imageList or get()
     * throws.
     */
    public void onClick(View view) {
        ImageHelper.confirmDelete(this.activity, this.activity.imageList.get(this.activity.currentPosition).getPath(), new DeleteConfirmListener(this));
    }
}
