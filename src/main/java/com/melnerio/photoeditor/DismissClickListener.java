/*
 * Button listener that closes its dialog and does nothing else; showMessageDialog attaches it to
 * the cancel button.
 */
package com.melnerio.photoeditor;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
