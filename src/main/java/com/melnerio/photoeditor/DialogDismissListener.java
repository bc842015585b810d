/*
 * Dialog button listener that closes the clicked dialog and nothing else; its activity field goes
 * unused.
 */
package com.melnerio.photoeditor;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final EditImageActivity activity;

    DialogDismissListener(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
