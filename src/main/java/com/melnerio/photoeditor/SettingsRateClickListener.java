/*
 * Forwards clicks on the rate view to the settings fragment's common onClick(View), which picks
 * the action from the view it receives. Quick repeat taps are filtered by
 * DebouncingOnClickListener before doClick.
 */
package com.melnerio.photoeditor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsRateClickListener extends DebouncingOnClickListener {

    final SettingsDialogFragment_ViewBinding binding;
    final SettingsDialogFragment fragment;

    SettingsRateClickListener(SettingsDialogFragment_ViewBinding settingsDialogFragment_ViewBinding, SettingsDialogFragment settingsDialogFragment) {
        this.binding = settingsDialogFragment_ViewBinding;
        this.fragment = settingsDialogFragment;
    }

    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
