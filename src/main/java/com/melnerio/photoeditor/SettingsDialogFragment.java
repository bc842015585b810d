/*
 * Shows a settings dialog with rate, check-update, share and back buttons. Rate and check-update
 * open the store page built from the package name, share sends that same link as text through a
 * chooser, and back dismisses the dialog. onCreate applies a no-title Holo light style, and
 * onStart posts SettingsWindowRunnable to run after the dialog has started.
 */
package com.melnerio.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The settings dialog's views are bound with ButterKnife in onCreateView, and those bindings are
 * released in onDestroyView().
 */
public class SettingsDialogFragment extends DialogFragment {
    Unbinder unbinder;

    public static SettingsDialogFragment newInstance(Activity activity) {
        return new SettingsDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick
    void onClick(View v) {
        // Rate and check-update share one branch and open the same store URL built from
        // getActivity().getPackageName().
        switch (v.getId()) {
            case R.id.rate_btn:
            case R.id.check_update_btn:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                        + getActivity().getPackageName()));
                startActivity(i);
                break;
            case R.id.share_btn:
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("text/plain")
                        .setChooserTitle("Share " + getString(R.string.app_name))
                        .setText("http://play.google.com/store/apps/details?id="
                                + getActivity().getPackageName())
                        .startChooser();
                break;
            case R.id.back_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_NoActionBar);
    }


    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog, and posting defers the runnable until after the current
        // message, when the dialog's window is in place.
        new Handler().post(new SettingsWindowRunnable(this));
    }

    @Override
    public void onDestroyView() {
        // Unbinding twice throws, so this must run exactly once per created view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
