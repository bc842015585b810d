/*
 * Stateless static helpers for the editor. They read file paths from content URIs, build storage
 * paths and check connectivity. They show the rate, message and delete-confirmation dialogs,
 * wiring each button to a small listener class. They also launch store, share and media-scan
 * intents, load images through Glide, slide views in and out, format timestamps and decode
 * downsampled bitmaps. Sharing runs as a media scan whose ShareScanListener opens the chooser.
 * Several helpers use BaseApplication.getInstance() instead of the caller's context.
 */
package com.melnerio.photoeditor;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;

public class ImageHelper {
    /**
     * Returns the DATA column of the first row the content resolver gives for the URI. When the
     * resolver returns no cursor, the URI's own path part is returned instead; for example, a URI
     * whose path is /sdcard/a.png yields /sdcard/a.png.
     */
    public static  String getPathFromUri(Uri uri, Context context){
        Cursor loCursor = context.getContentResolver().query(uri, null,
                null, null, null);
        if (loCursor == null) {
            return uri.getPath();
        } else {
            // The cursor is closed even when it has no row or no DATA column and getString throws.
            try {
                loCursor.moveToFirst();
                return loCursor.getString(loCursor.getColumnIndex(
                        MediaStore.Images.ImageColumns.DATA));
            } finally {
                loCursor.close();
            }
        }
    }

    /**
     * Builds <external storage>/pic_shape/<file_name>.png and creates the folder first if it is
     * missing. For "star" the result ends in /pic_shape/star.png; only the folder is created, not
     * the file.
     */
    public static String getShapeFilePath(String file_name){
        String folderPath = Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/pic_shape";
        File f = new File(folderPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath()+ "/"+file_name + ".png";
    }

    //check if network is available or not
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connMgr = null;
        try {
            connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Counts as online only when an active network exists and reports both available and
            // connected.
            return connMgr.getActiveNetworkInfo() != null && connMgr
                    .getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected();
        } catch (Exception ex) {
            // Reached when the first attempt throws, e.g. on a null context. The application
            // context is used instead, and a manager that is still null counts as offline.
            if (context == null) {
                context = BaseApplication.getInstance().getAppContext();
            }
            if (connMgr == null) {
                connMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            return connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr
                    .getActiveNetworkInfo().isAvailable()
                    && connMgr.getActiveNetworkInfo().isConnected();
        }
    }

    /**
     * Shows a titleless dialog that the back key can cancel. Cancel dismisses and then runs
     * actionOnDismiss; "Rate me" dismisses, records the rating flag and opens the store page.
     * Cancelling with the back key does not run actionOnDismiss.
     */
    public static void showRateDialog(final Context context, int messageResId, final Runnable actionOnDismiss) {
        final Dialog dialog = new Dialog( context);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.setCancelable( true );
        dialog.setContentView(R.layout.alert_dialog);

        TextView t = dialog.findViewById( R.id.title );
        t.setText(messageResId);

        ((Button) dialog.findViewById( R.id.left_btn )).setText( "Cancel" );
        ((Button) dialog.findViewById( R.id.left_btn )).setOnClickListener(
                new RunnableDismissListener(dialog, actionOnDismiss));


        ((Button) dialog.findViewById( R.id.right_btn )).setText( "Rate me :)" );
        ((Button) dialog.findViewById( R.id.right_btn )).setOnClickListener(
                new RateClickListener(dialog, context));
        dialog.show();
    }

    public static void showMessageDialog(Context context, int messageResId) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.message_dialog);

        TextView t = dialog.findViewById(R.id.title);
        t.setText(messageResId);

        ((Button) dialog.findViewById(R.id.left_btn)).setText(R.string.cancel);
        ((Button) dialog.findViewById(R.id.left_btn))
                .setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    public static void rateApp(Context context) {
        try {
            // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a task of its own.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
            rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(rateAppIntent);
        }
        catch (ActivityNotFoundException anfe) {
            // No app handles market: links, so the same details page is opened as a web link
            // instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    /**
     * Asks the media scanner, by broadcast, to index the file so it shows up in galleries; this
     * does not wait for the scan.
     */
    public static void scanMediaFile(Context context, String path){
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        scanFileIntent.setData(uri);
        context.sendBroadcast(scanFileIntent);
    }

    /**
     * Appends an ImageInfo for each path not yet in infoList, comparing paths case-insensitively.
     * Entries added earlier in the loop are already in infoList when later paths are checked. If
     * infoList holds /a/B.png, the path /a/b.png is skipped; a path that reads back empty from the
     * ImageInfo is also skipped.
     */
    public static void addUniqueItems(ArrayList<String> paths, ArrayList<ImageInfo> infoList){
        for (String filePath:paths){
            ImageInfo info = new ImageInfo();
            if(!containsItemName(infoList, filePath))
            {
                info.setPath(filePath);
                if (!TextUtils.isEmpty(info.getPath())) {
                    infoList.add(info);
                }
            }
        }
    }

    /**
     * Linear case-insensitive search in which items with a null path never match. A
     * ConcurrentModificationException during the scan is swallowed, and the name is then reported
     * as absent.
     */
    private static boolean containsItemName(ArrayList<ImageInfo> list, String name) {
        try {
            for (ImageInfo item : list) {
                if (item.getPath() != null && item.getPath().equalsIgnoreCase(name)) {
                    return true;
                }
            }
        } catch (ConcurrentModificationException e) {

        }
        return false;
    }

    /**
     * Builds the share text, made of the app name and the store link, and a FileProvider content
     * URI. It then scans the file, and ShareScanListener opens the chooser when the scan
     * completes.
     */
    public static void shareImage(String path, String messageContent, final Context context) {
        String storeLink = "https://play.google.com/store/apps/details?id="
                + BaseApplication.getInstance().getAppContext().getPackageName();
        final String message = "Drawing via " + BaseApplication.getInstance().getResources()
                .getString(R.string.app_name) + "\n" + storeLink;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        File myFile = new File(path);
        // The authority is the package name plus .provider. It must match a FileProvider declared
        // for the app, and the file must lie under that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(BaseApplication.getInstance(),
                BaseApplication.getInstance().getPackageName() + ".provider", myFile);

        MediaScannerConnection.scanFile(
                context,
                new String[]{path},
                null,
                new ShareScanListener(intent, uri, message, context));
    }

    /**
     * Decodes a bundled asset by name; a missing asset or undecodable data gives null.
     */
    public static Bitmap loadAssetBitmap(Context context, String name) {
        AssetManager assetManager = context.getAssets();
        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(name);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Loads the URI as a Bitmap and shows placeholder until it arrives. Glide is bound to the
     * application rather than an activity, and SOURCE caches the original data on disk, not the
     * resized result.
     */
    public static void loadImage(String filePath, ImageView imageView, final int placeholder) {
        Glide.with(BaseApplication.getInstance())
                .load(Uri.parse(filePath))
                .asBitmap()
                .placeholder(placeholder)
                .listener(new NullLoadListener())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Works like loadImage, but with a string model and a drawable result. ImageVisibilityListener
     * shows view on success and hides it on failure; view may be null.
     */
    public static void loadImageWithVisibility(String filePath, ImageView imageView, final int placeholder, final View view) {
        Glide.with(BaseApplication.getInstance())
                .load(filePath)
                .placeholder(placeholder)
                .listener(new ImageVisibilityListener(view))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Animates translationY for 500 ms. For a view of height 200, showing goes from 200 to 0 and
     * hiding from 0 to 200. The height is read at call time, so a view that is not laid out yet
     * has height 0 and does not move.
     */
    public static void slideViewFromBottom(View view, boolean isShow) {
        ObjectAnimator slideUpAnim;
        if (isShow) {
            slideUpAnim = ObjectAnimator.ofFloat(view, "translationY",
                    view.getHeight(), 0);
            slideUpAnim.setDuration(500);
            slideUpAnim.start();
        } else {
            slideUpAnim = ObjectAnimator.ofFloat(view, "translationY",
                    0, view.getHeight());
            slideUpAnim.setDuration(500);
            slideUpAnim.start();

        }
    }

    /**
     * Mirrors slideViewFromBottom with negative offsets. For height 200, showing goes from -200 to
     * 0 and hiding from 0 to -200.
     */
    public static void slideViewFromTop(View view, boolean isShow) {
        ObjectAnimator slideUpAnim;
        if (isShow) {
            slideUpAnim = ObjectAnimator.ofFloat(view, "translationY",
                    -view.getHeight(), 0);
            slideUpAnim.setDuration(500);
            slideUpAnim.start();
        } else {
            slideUpAnim = ObjectAnimator.ofFloat(view, "translationY",
                    0, -view.getHeight());
            slideUpAnim.setDuration(500);
            slideUpAnim.start();

        }
    }

    /**
     * Asks before deleting. Cancel only dismisses; OK passes path and callback to
     * DeleteClickListener, which deletes the file and reports the result.
     */
    public static void confirmDelete(final Context context, final String path, final FileDeleteCallback callback) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alert_dialog);

        TextView t = dialog.findViewById(R.id.title);
        t.setText("Are you sure to delete?");

        ((Button) dialog.findViewById(R.id.left_btn)).setText(R.string.cancel);
        ((Button) dialog.findViewById(R.id.left_btn))
                .setOnClickListener(new CancelClickListener(dialog));


        ((Button) dialog.findViewById(R.id.right_btn)).setText(R.string.ok);
        ((Button) dialog.findViewById(R.id.right_btn)).setOnClickListener(
                new DeleteClickListener(dialog, path, callback));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Up_Down;
        dialog.show();
    }

    public static String formatDate(long dateVal) {
        Date date = new Date(dateVal);
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
        return dateFormat.format(date);
    }

    /**
     * Returns the file decoded at a power-of-two sample size that keeps both sides at least
     * dstWidth. It uses RGB_565 when use565 is set and ARGB_8888 otherwise. It returns null when
     * anything is thrown, including OutOfMemoryError.
     */
    public static Bitmap decodeSampledBitmap(String pathName,
                                             int dstWidth, boolean use565) {
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (use565) {
                options.inPreferredConfig = Bitmap.Config.RGB_565;
            } else {
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }
            BitmapFactory.decodeFile(pathName, options);

            // Calculate inSampleSize
            options.inSampleSize = 1;
            // At each step the loop halves the sides once more and doubles the sample size if both
            // still reach dstWidth. For 4000x3000 and dstWidth 1000: at 1 the halves are 2000 and
            // 1500, so the size becomes 2; at 2 the halves are 1000 and 750, so it stays 2, giving
            // about 2000x1500.
            while (options.outWidth / options.inSampleSize / 2 >= dstWidth
                    && options.outHeight / options.inSampleSize / 2 >= dstWidth) {
                options.inSampleSize *= 2;
            }

            // Decode bitmap with inSampleSize set
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = options.inSampleSize;
            decodeOptions.inPreferredConfig = options.inPreferredConfig;
            return BitmapFactory.decodeFile(pathName, decodeOptions);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }
}
