/*
 * Click handler for a gallery item. In selection mode it toggles path in the static
 * PhotoViewActivity.selectedPaths, which all instances share. In every mode it then reports the
 * click to the adapter's itemClickListener, which must be set.
 */
package com.melnerio.photoeditor;

import android.view.View;

class SelectableClickListener implements View.OnClickListener {

    final String path;

    final int position;

    final PhotoGalleryAdapter adapter;

    SelectableClickListener(PhotoGalleryAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {

        if (adapter.selectionMode) {
            if (PhotoViewActivity.selectedPaths.contains(path)) {
                PhotoViewActivity.selectedPaths.remove(path);
            } else {
                PhotoViewActivity.selectedPaths.add(path);
            }
        }

        // position is the value fixed when this listener was built.
        adapter.itemClickListener.onItemClick(position, v);
    }
}
