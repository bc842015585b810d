/*
 * Button listener that only dismisses its dialog; confirmDelete uses it for Cancel, so the file is
 * left alone.
 */
package com.melnerio.photoeditor;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final Dialog dialog;

    CancelClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
