/*
 * Shows the stickers from StickerDialogFragment.getStickers() in a RecyclerView, binding each
 * row's image and a click listener that carries the row position. onCreateViewHolder and
 * onBindViewHolder delegate to typed helpers that work with StickerViewHolder.
 */
package com.melnerio.photoeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    final StickerDialogFragment fragment;
    /**
     * The empty list from the initializer is replaced in the constructor by the fragment's list;
     * getItemCount() returns its size.
     */
    ArrayList<Sticker> stickers = new ArrayList<>();
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder() only ever creates StickerViewHolder instances.
        bindStickerViewHolder((StickerViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createStickerViewHolder(viewGroup, viewType);
    }

    public StickerAdapter(StickerDialogFragment stickerDialogFragment, Context context) {
        this.fragment = stickerDialogFragment;
        this.stickers = stickerDialogFragment.getStickers();
        this.context = context;
    }

    public StickerViewHolder createStickerViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new StickerViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sticker, viewGroup, false));
    }

    public void bindStickerViewHolder(final StickerViewHolder stickerViewHolder, final int position) {
        // Loads the sticker's image path into the row's image view; position must be inside
        // stickers or get() throws.
        ImageHelper.loadImage(this.stickers.get(position).getImagePath(), stickerViewHolder.imageView, R.drawable.bb);
        // A new listener on each bind captures position, so the click uses the position from the
        // latest bind.
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }
}
