/*
 * Expands the settings dialog's window to MATCH_PARENT in width and height and centers it; as a
 * Runnable it can be posted to run once the fragment's dialog and window exist.
 */
package com.melnerio.photoeditor;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

class SettingsWindowRunnable implements Runnable {

    final SettingsDialogFragment fragment;

    SettingsWindowRunnable(SettingsDialogFragment settingsDialogFragment) {
        this.fragment = settingsDialogFragment;
    }

    public void run() {
        // Does nothing when getDialog() is null or has no window.
        Window window = this.fragment.getDialog() != null ? this.fragment.getDialog().getWindow() : null;
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }
}
