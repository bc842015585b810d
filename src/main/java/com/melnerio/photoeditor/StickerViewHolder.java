/*
 * Holds one sticker row and its imgSticker view, looked up once at creation so each bind can reuse
 * it without another findViewById.
 */
package com.melnerio.photoeditor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class StickerViewHolder extends RecyclerView.ViewHolder {

    final StickerAdapter adapter;
    ImageView imageView;

    StickerViewHolder(StickerAdapter stickerAdapter, View view) {
        super(view);
        this.adapter = stickerAdapter;
        this.imageView = view.findViewById(R.id.imgSticker);
    }
}
