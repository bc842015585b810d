/*
 * Glide listener that ties a companion view's visibility to the outcome of a string-model load:
 * visible when a drawable arrives, gone when loading fails.
 */
package com.melnerio.photoeditor;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageVisibilityListener implements RequestListener<String, GlideDrawable> {

    final View view;

    ImageVisibilityListener(View view)
    {
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // Both methods return false, so Glide still updates the target itself; a null view is
        // ignored.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
