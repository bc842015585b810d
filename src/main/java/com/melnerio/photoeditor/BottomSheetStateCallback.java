package com.melnerio.photoeditor;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    final EmojiBottomSheetFragment sheet;

    BottomSheetStateCallback(EmojiBottomSheetFragment emojiBottomSheetFragment) {
        sheet = emojiBottomSheetFragment;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    /**
     * Dragging the sheet fully hidden calls dismiss() on the fragment. Slide offsets are ignored.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            sheet.dismiss();
        }
    }
}
