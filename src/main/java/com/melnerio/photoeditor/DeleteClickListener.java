/*
 * OK-button handler of the delete dialog: it closes the dialog, deletes the file at path and tells
 * callback whether that worked.
 */
package com.melnerio.photoeditor;

import android.app.Dialog;
import android.view.View;

import java.io.File;

final class DeleteClickListener implements View.OnClickListener {

    final Dialog dialog;

    final String path;

    final FileDeleteCallback callback;

    DeleteClickListener(Dialog dialog, String path, FileDeleteCallback callback)
    {
        this.dialog = dialog;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File file = new File(path);
        // If the file no longer exists, neither callback method is called.
        if (file.exists()) {
            if (file.delete()) {
                callback.onDeleted(path);
            } else {
                callback.onDeleteFailed();
            }
        }
    }
}
