/*
 * Routes clicks on the back view of SettingsDialogFragment to the fragment's shared onClick(View),
 * which tells views apart by the view passed in. DebouncingOnClickListener drops rapid repeat
 * clicks before doClick runs.
 */
package com.melnerio.photoeditor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsBackClickListener extends DebouncingOnClickListener {

    final SettingsDialogFragment_ViewBinding binding;
    final SettingsDialogFragment fragment;

    SettingsBackClickListener(SettingsDialogFragment_ViewBinding settingsDialogFragment_ViewBinding, SettingsDialogFragment settingsDialogFragment) {
        this.binding = settingsDialogFragment_ViewBinding;
        this.fragment = settingsDialogFragment;
    }

    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
