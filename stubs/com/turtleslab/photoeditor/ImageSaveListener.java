// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

/** Result of PhotoEditor.saveAsFile, reported on the main thread. */
public interface ImageSaveListener {
    void onImageSaved(String imagePath);

    void onSaveFailed(Exception exception);
}
