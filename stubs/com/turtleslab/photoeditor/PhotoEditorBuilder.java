// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

import android.content.Context;

public class PhotoEditorBuilder {
    private final Context context;
    private final PhotoEditorView photoEditorView;
    private boolean pinchScalable;

    public PhotoEditorBuilder(Context context, PhotoEditorView photoEditorView) {
        this.context = context;
        this.photoEditorView = photoEditorView;
    }

    /** With true, a two-finger pinch on an added view scales it. */
    public PhotoEditorBuilder setPinchScalable(boolean pinchScalable) {
        this.pinchScalable = pinchScalable;
        return this;
    }

    public PhotoEditor build() {
        return new PhotoEditor(context, photoEditorView, pinchScalable);
    }
}
