// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

/** What an addition on the photo is. */
public enum ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
