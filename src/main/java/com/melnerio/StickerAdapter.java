/*
 * Shows a list of sticker images in a RecyclerView. onCreateViewHolder inflates one row into a
 * StickerViewHolder. onBindViewHolder loads the sticker's image path into that holder's ImageView
 * and gives the view a StickerClickListener for the row's position. StickerClickListener reads the
 * package-visible fields stickers, listener and context straight from this adapter.
 */
package com.melnerio;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnerio.photoeditor.R;
import com.melnerio.photoeditor.Sticker;
import com.melnerio.photoeditor.StickerSelectionListener;
import com.melnerio.photoeditor.ImageHelper;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder> {

    ArrayList<Sticker> stickers;
    StickerSelectionListener listener;
    Context context;

    public StickerAdapter(ArrayList<Sticker> stickers, StickerSelectionListener listener, Context context) {
        this.stickers = stickers;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row layout's own layout_ attributes are not applied, and
        // RecyclerView supplies default layout params when it adds the row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_default_bg, null);
        return new StickerViewHolder(this,itemView);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, final int position) {
        ImageHelper.loadImage(stickers.get(position).getImagePath(), holder.imageView, R.drawable.background);
        // Holders are reused, so each bind replaces the click listener with one holding this
        // bind's position; the list must be rebound after it changes so that index stays in range.
        holder.imageView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

}
