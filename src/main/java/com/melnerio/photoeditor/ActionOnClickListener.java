/*
 * Dialog button listener that calls saveImage on its EditImageActivity, whichever button was
 * pressed.
 */
package com.melnerio.photoeditor;

import android.content.DialogInterface;

class ActionOnClickListener implements DialogInterface.OnClickListener {

    final EditImageActivity activity;

    ActionOnClickListener(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveImage();
    }
}
