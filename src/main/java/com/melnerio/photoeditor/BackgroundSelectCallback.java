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
        // dismiss() is not called.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof EditImageActivity) {
            EditImageActivity activity = (EditImageActivity) fragment.getActivity();
            activity.showBitmap(bitmap);
            fragment.dismiss();
        }
    }
}
