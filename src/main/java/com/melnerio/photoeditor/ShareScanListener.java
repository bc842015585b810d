/*
 * Finishes ImageHelper.shareImage once the media scan completes. It fills the prepared ACTION_SEND
 * intent with an image type, subject, title, text and content URI, then opens a share chooser.
 */
package com.melnerio.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final Intent intent;

    final Uri uri;

    final String text;

    final Context context;

    ShareScanListener(Intent intent, final Uri uri, String message, Context context)
    {
        this.intent = intent;
        this.uri = uri;
        this.text = message;
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        intent.setType("image/*");
        // Lets the receiving app read the FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_SUBJECT,
                BaseApplication.getInstance().getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TITLE,
                "Drawing via " + BaseApplication.getInstance().getResources().getString(R.string.app_name));
        // Uses the URI given at construction, not the one the scanner passes in.
        intent.putExtra(Intent.EXTRA_STREAM, this.uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK allows starting from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "Share image"));
    }
}
