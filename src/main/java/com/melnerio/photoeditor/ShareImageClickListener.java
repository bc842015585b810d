package com.melnerio.photoeditor;

import android.view.View;

class ShareImageClickListener implements View.OnClickListener {

    final ImageFullViewActivity activity;

    ShareImageClickListener(ImageFullViewActivity imageFullViewActivity) {
        this.activity = imageFullViewActivity;
    }

    /**
     * Shares the image currently shown; currentPosition must index imageList or get() throws
     * IndexOutOfBoundsException.
     */
    public void onClick(View view) {
        ImageInfo imageInfo = this.activity.imageList.get(this.activity.currentPosition);
        ImageHelper.shareImage(imageInfo.getPath(), imageInfo.getName(), this.activity);
    }
}
