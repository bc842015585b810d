package com.melnerio.photoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Both callbacks return false and take no other action.
 */
final class NullLoadListener implements com.a.a.h.e<Uri, Bitmap> {

    @Override
    public boolean a(Bitmap resource,
                     Uri model,
                     com.a.a.h.b.k<Bitmap>
                             target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        return false;
    }

    @Override
    public boolean a(Exception e, Uri model, com.a.a.h.b.k<Bitmap> target, boolean isFirstResource)
    {
        return false;
    }
}
