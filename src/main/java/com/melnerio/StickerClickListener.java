/*
 * Handles a tap on one sticker row by loading that sticker's asset as a bitmap and passing it to
 * the adapter's selection listener.
 */
package com.melnerio;

import android.view.View;

import com.melnerio.photoeditor.ImageHelper;

class StickerClickListener implements View.OnClickListener{
    final StickerAdapter adapter;
    final int position;
    StickerClickListener(StickerAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The bitmap comes from the asset name, not the image path used for the thumbnail, and
            // is loaded again on every tap; with a null listener the tap does nothing.
            adapter.listener.onStickerSelected(ImageHelper.loadAssetBitmap(adapter.context, adapter.stickers.get(position).getAssetName()));
        }
    }
}
