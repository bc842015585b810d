/*
 * Dismisses StickerDialogFragment when its bottom sheet reaches STATE_HIDDEN, such as after being
 * dragged down, so the fragment does not stay with a hidden sheet; slide offsets are ignored.
 */
package com.melnerio.photoeditor;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class StickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    final StickerDialogFragment fragment;

    StickerSheetCallback(StickerDialogFragment stickerDialogFragment) {
        this.fragment = stickerDialogFragment;
    }

    @Override
    public void onStateChanged(View view, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.fragment.dismiss();
        }
    }

    @Override
    public void onSlide(View view, float slideOffset) {
    }
}
