package com.melnerio.photoeditor;

import android.view.View;

class StickerSheetCallback extends android.support.design.widget.BottomSheetBehavior.BottomSheetCallback {

    final StickerDialogFragment fragment;

    StickerSheetCallback(StickerDialogFragment stickerDialogFragment) {
        this.fragment = stickerDialogFragment;
    }

    @Override
    public void onStateChanged(View view, int newState) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN, and dismiss() runs only in that state.
        if (newState == 5) {
            this.fragment.dismiss();
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
