package com.melnerio.photoeditor;

import android.view.View;

class StickerClickListener implements View.OnClickListener {

    final StickerAdapter adapter;
    /**
     * Position captured when the row was bound.
     */
    final int position;

    StickerClickListener(StickerAdapter stickerAdapter, int position) {
        this.adapter = stickerAdapter;
        this.position = position;
    }

    /**
     * The asset bitmap is loaded only when a listener exists, but dismiss() runs either way.
     */
    public void onClick(View view) {
        if (this.adapter.fragment.stickerListener != null) {
            this.adapter.fragment.stickerListener.onStickerSelected(ImageHelper.loadAssetBitmap(this.adapter.context, this.adapter.stickers.get(this.position).getAssetName()));
        }
        this.adapter.fragment.dismiss();
    }
}
