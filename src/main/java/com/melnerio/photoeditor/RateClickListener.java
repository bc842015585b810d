/*
 * Positive button of the rate dialog. It closes the dialog, stores key_is_rating as true in
 * AppPreferences and then opens the store listing through ImageHelper.rateApp.
 */
package com.melnerio.photoeditor;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.melnerio.adsdk.AppPreferences;

final class RateClickListener implements View.OnClickListener {
    final Dialog dialog;

    final Context context;

    RateClickListener(Dialog dialog, Context context)
    {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppPreferences
                .getInstance(context)
                .putBoolean("key_is_rating", true);
        ImageHelper.rateApp(context);
    }
}
