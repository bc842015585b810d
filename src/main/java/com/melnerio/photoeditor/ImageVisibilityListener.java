package com.melnerio.photoeditor;

import android.view.View;

import com.a.a.d.d.b.b;

/**
 * Hides view when loading fails and shows it on success, ignoring a null view. Both callbacks
 * return false.
 */
final class ImageVisibilityListener implements com.a.a.h.e<String, b> {

    final View view;

    ImageVisibilityListener(View view)
    {
        this.view = view;
    }

    @Override
    public boolean a(Exception e, String model, com.a.a.h.b.k<b> target, boolean isFirstResource) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return false;
    }

    @Override
    public boolean a(b resource, String model, com.a.a.h.b.k<b> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
