/*
 * Dialog button listener that finishes its EditImageActivity for any button; the dialog argument
 * is left untouched.
 */
package com.melnerio.photoeditor;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

    final EditImageActivity activity;

    FinishOnClickListener(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
