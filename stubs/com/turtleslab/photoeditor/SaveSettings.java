// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

/** How saveAsFile writes: keep transparency (else a white ground) and clear the additions afterwards. */
public class SaveSettings {
    final boolean clearViews;
    final boolean transparency;

    SaveSettings(boolean clearViews, boolean transparency) {
        this.clearViews = clearViews;
        this.transparency = transparency;
    }
}
