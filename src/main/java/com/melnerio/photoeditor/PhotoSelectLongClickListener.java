package com.melnerio.photoeditor;

import android.view.View;

class PhotoSelectLongClickListener implements View.OnLongClickListener {

    final PhotoGalleryAdapter adapter;
    final String path;
    final int position;

    PhotoSelectLongClickListener(PhotoGalleryAdapter photoGalleryAdapter, String path, int position) {
        this.adapter = photoGalleryAdapter;
        this.path = path;
        this.position = position;
    }

    /**
     * Toggles path in the static selectedPaths collection, which is shared across instances, then
     * reports the click. Returning true consumes the long press, so no normal click follows it.
     */
    public boolean onLongClick(View view) {
        if (PhotoViewActivity.selectedPaths.contains(this.path)) {
            PhotoViewActivity.selectedPaths.remove(this.path);
        } else {
            PhotoViewActivity.selectedPaths.add(this.path);
        }
        this.adapter.itemClickListener.onItemClickWithName(this.position, view, this.path);
        return true;
    }
}
