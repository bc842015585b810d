/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the stored activity is
 * not used.
 */
package com.melnerio.photoeditor;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {

    final EditImageActivity activity;

    DialogDismissClickListener(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
