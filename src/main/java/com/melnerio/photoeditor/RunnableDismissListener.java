/*
 * Button handler that dismisses its dialog and then runs the given action, which must be non-null.
 */
package com.melnerio.photoeditor;

import android.app.Dialog;
import android.view.View;

final class RunnableDismissListener implements View.OnClickListener {
    final Dialog dialog;

    final Runnable runnable;

    RunnableDismissListener(Dialog dialog, Runnable runnable)
    {
        this.dialog = dialog;
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        runnable.run();
    }
}
