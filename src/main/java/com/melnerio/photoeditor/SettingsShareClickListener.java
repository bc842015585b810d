/*
 * Passes clicks on the share view to SettingsDialogFragment.onClick(View), shared with the other
 * settings buttons and keyed on the view given. DebouncingOnClickListener stops rapid repeat
 * clicks from reaching doClick.
 */
package com.melnerio.photoeditor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsShareClickListener extends DebouncingOnClickListener {

    final SettingsDialogFragment_ViewBinding binding;
    final SettingsDialogFragment fragment;

    SettingsShareClickListener(SettingsDialogFragment_ViewBinding settingsDialogFragment_ViewBinding, SettingsDialogFragment settingsDialogFragment) {
        this.binding = settingsDialogFragment_ViewBinding;
        this.fragment = settingsDialogFragment;
    }

    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
