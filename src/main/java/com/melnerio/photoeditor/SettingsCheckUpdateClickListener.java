/*
 * Sends clicks on the check-update view to SettingsDialogFragment.onClick(View), where the passed
 * view decides the action. As a DebouncingOnClickListener it ignores quick repeated clicks before
 * doClick is reached.
 */
package com.melnerio.photoeditor;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsCheckUpdateClickListener extends DebouncingOnClickListener {

    final SettingsDialogFragment_ViewBinding binding;
    final SettingsDialogFragment fragment;

    SettingsCheckUpdateClickListener(SettingsDialogFragment_ViewBinding settingsDialogFragment_ViewBinding, SettingsDialogFragment settingsDialogFragment) {
        this.binding = settingsDialogFragment_ViewBinding;
        this.fragment = settingsDialogFragment;
    }

    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
