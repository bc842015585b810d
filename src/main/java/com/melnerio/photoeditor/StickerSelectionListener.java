/*
 * Receives the bitmap of the sticker picked in StickerDialogFragment.
 */
package com.melnerio.photoeditor;

import android.graphics.Bitmap;

public interface StickerSelectionListener {
    void onStickerSelected(Bitmap bitmap);
}
