/*
 * Plain holder for a TouchImageView's zoom state: the focus point, the zoom factor and the scale
 * type, kept with the view they describe.
 */
package com.melnerio.photoeditor;

import android.widget.ImageView;

/**
 * Zoom state of a TouchImageView.
 */
class SavedState {

    final TouchImageView view;

    public float focusX;
    public float focusY;
    public float zoom;
    public ImageView.ScaleType scaleType;
    public SavedState(TouchImageView view, float x, float y, float zoom, ImageView.ScaleType scaleType)
    {
        this.view = view;
        this.focusX = x;
        this.focusY = y;
        this.zoom = zoom;
        this.scaleType = scaleType;
    }
}
