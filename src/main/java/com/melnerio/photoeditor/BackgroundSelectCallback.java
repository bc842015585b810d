package com.melnerio.photoeditor;

import android.graphics.Bitmap;

class BackgroundSelectCallback implements StickerSelectionListener {

    final BackgroundPickerFragment fragment;

    BackgroundSelectCallback(BackgroundPickerFragment backgroundPickerFragment) {
        fragment = backgroundPickerFragment;
    }

    @Override
    public void onStickerSelected(Bitmap bitmap) {
        // Only an EditImageActivity host can show the bitmap. Otherwise the pick is ignored and
        // c() is not called.
        if (fragment.p() != null && fragment.p() instanceof EditImageActivity) {
            EditImageActivity activity = (EditImageActivity) fragment.p();
            activity.showBitmap(bitmap);
            fragment.c();
        }
    }
}
