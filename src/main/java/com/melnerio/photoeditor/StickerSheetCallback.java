package com.melnerio.photoeditor;

import android.view.View;

class StickerSheetCallback extends android.support.design.widget.ac {

    final StickerDialogFragment fragment;

    StickerSheetCallback(StickerDialogFragment stickerDialogFragment) {
        this.fragment = stickerDialogFragment;
    }

    @Override
    public void a(View view, int newState) {
        // 5 is BottomSheetBehavior.STATE_HIDDEN, and c() runs only in that state.
        if (newState == 5) {
            this.fragment.c();
        }
    }

    @Override
    public void a(View view, float slideOffset) {
    }
}
