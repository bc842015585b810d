/*
 * Receives the outcome of an image save. In both cases it closes the progress dialog and shows a
 * message. On success it also loads the saved file as the editor's source image and updates the
 * earnings text.
 */
package com.melnerio.photoeditor;

import android.net.Uri;

import com.turtleslab.photoeditor.ImageSaveListener;
import com.melnerio.adsdk.AdPolicy;

import java.io.File;

class ImageSaveCallback implements ImageSaveListener {

    final EditImageActivity activity;

    ImageSaveCallback(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onImageSaved(String imagePath) {
        activity.dismissProgressDialog();
        activity.showMessage("Image Saved Successfully.Earn point 50");
        activity.photoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));
        // The text shows the value AdPolicy.addPoints returns, turned into a string.
        activity.earningText.setText("" + AdPolicy.addPoints(activity));
    }

    @Override
    public void onSaveFailed(Exception exception) {
        activity.dismissProgressDialog();
        activity.showMessage("Failed to save Image");
    }
}
