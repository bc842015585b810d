package com.melnerio.photoeditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Grid cells over the photos. A cell whose path is in PhotoViewActivity.selectedPaths shows its
 * check mark; a tap goes through SelectableClickListener, a long press through
 * PhotoSelectLongClickListener.
 */
public class PhotoGalleryAdapter extends RecyclerView.Adapter<ImageViewHolder> {

    final Context context;
    final PhotoItemClickListener itemClickListener;
    ArrayList<ImageInfo> items = new ArrayList<>();
    /**
     * Recomputed on every bind, so it follows PhotoViewActivity.selectedPaths without being set
     * elsewhere.
     */
    boolean selectionMode;

    public PhotoGalleryAdapter(Context context, PhotoItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(ArrayList<ImageInfo> items) {
        // Replaces the list without notifying; the grid must be refreshed afterwards.
        this.items = items;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.row_gallery_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Selection mode lasts while any path is selected; in it a tap toggles instead of opening.
        selectionMode = PhotoViewActivity.selectedPaths.size() > 0;
        String path = items.get(position).getPath();
        ImageHelper.loadImageWithVisibility(path, holder.imageView, R.drawable.background, null);
        // Visibility is set both ways because a recycled holder keeps the previous cell's check
        // mark.
        holder.checkView.setVisibility(PhotoViewActivity.selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
        // New listeners on every bind carry this cell's path and position, replacing those from
        // the holder's previous cell.
        holder.itemView.setOnClickListener(new SelectableClickListener(this, path, position));
        holder.itemView.setOnLongClickListener(new PhotoSelectLongClickListener(this, path, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
