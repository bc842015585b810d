/*
 * Keeps one sticker row's ImageView, found once by R.id.imgSticker so binds don't search the view
 * tree, plus the owning adapter.
 */
package com.melnerio;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melnerio.photoeditor.R;

public class StickerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    final StickerAdapter adapter;

    public StickerViewHolder(StickerAdapter adapter,View view) {
        super(view);
        this.adapter = adapter;
        imageView = view.findViewById(R.id.imgSticker);

    }
}
