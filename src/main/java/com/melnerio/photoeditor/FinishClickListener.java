/*
 * Dialog button listener that calls finish() on its EditImageActivity, whichever button was
 * pressed; it does not dismiss the dialog itself.
 */
package com.melnerio.photoeditor;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

    final EditImageActivity activity;

    FinishClickListener(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
