/*
 * Glide listener for the Uri-to-Bitmap loads of ImageHelper.loadImage that reacts to nothing. Both
 * methods return false, so Glide sets the bitmap or the failure result on the target as it would
 * with no listener.
 */
package com.melnerio.photoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class NullLoadListener implements RequestListener<Uri, Bitmap> {

    @Override
    public boolean onResourceReady(Bitmap resource,
                     Uri model,
                     Target<Bitmap>
                             target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        return false;
    }

    @Override
    public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource)
    {
        return false;
    }
}
