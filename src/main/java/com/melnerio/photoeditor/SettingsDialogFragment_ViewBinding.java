/*
 * Binds SettingsDialogFragment's four buttons. The constructor finds each id with
 * Utils.findRequiredView and attaches a listener holding both this binding and the target.
 * unbind() detaches every listener and drops all references, and it can run only once.
 */
package com.melnerio.photoeditor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsDialogFragment_ViewBinding implements Unbinder {
    private SettingsDialogFragment target;
    private View backButton;
    private View shareButton;
    private View rateButton;
    private View checkUpdateButton;

    public SettingsDialogFragment_ViewBinding(final SettingsDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the last argument names
        // the binding in that error.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new SettingsBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
        shareButton = view;
        view.setOnClickListener(new SettingsShareClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.rate_btn, "method 'onClick'");
        rateButton = view;
        view.setOnClickListener(new SettingsRateClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.check_update_btn, "method 'onClick'");
        checkUpdateButton = view;
        view.setOnClickListener(new SettingsCheckUpdateClickListener(this, target));
    }

    @Override
    public void unbind() {
        // target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Clearing the listeners stops the views from keeping the binding and the fragment
        // reachable.
        backButton.setOnClickListener(null);
        backButton = null;
        shareButton.setOnClickListener(null);
        shareButton = null;
        rateButton.setOnClickListener(null);
        rateButton = null;
        checkUpdateButton.setOnClickListener(null);
        checkUpdateButton = null;
    }
}
