/*
 * Touch modes of TouchImageView; drags are handled only in NONE, DRAG and FLING.
 */
package com.melnerio.photoeditor;

enum TouchState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
