package com.melnerio.photoeditor;

import android.view.View;

class ShareImageClickListener implements View.OnClickListener {

    final ImageFullViewActivity activity;

    ShareImageClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    /**
     * Shares the image currently shown; position must index images or get() throws
     * IndexOutOfBoundsException.
     */
    public void onClick(View view) {
        ImageInfo imageInfo = this.activity.images.get(this.activity.position);
        ImageHelper.shareImage(imageInfo.getPath(), imageInfo.getName(), this.activity);
    }
}
