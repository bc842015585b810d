/*
 * Tests the full-screen photo viewer by reaching it as the app does: PNG files are written, the
 * gallery opens, a cell is tapped, and the intent that starts builds ImageFullViewActivity. The
 * touch helpers share downTime so every event of one gesture carries its ACTION_DOWN time, and
 * they idle the looper between events so the pager sees realistic timing. The tests cover the page
 * counter and caption, the bars that hide and come back on tap, deleting after a confirming
 * dialog, and sharing through a chooser, with a shadow that makes media scanning finish at once.
 */
package com.melnerio.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.melnerio.photoeditor.PhotoViewActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageFullViewActivityTest {

    /**
     * The down time of the gesture in progress, set by touch() on ACTION_DOWN and reused by each
     * later event.
     */
    static long downTime;

    /** Opens the gallery and taps the photo at position. */
    static ImageFullViewActivity openFullView(int count, int position) throws Exception {
        // The list is static, so it is cleared first, or a selection left by an earlier test would
        // carry over.
        PhotoViewActivity.selectedPaths.clear();
        writePngs(0, count);
        PhotoViewActivity gallery = openGallery().get();
        cell(gallery, position).performClick();
        // Builds the viewer from the exact intent the gallery started, extras included.
        ImageFullViewActivity activity = Robolectric.buildActivity(ImageFullViewActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        idle(20);
        return activity;
    }

    static TouchImageView page(ImageFullViewActivity activity) {
        for (int i = 0; ; i++) {
            View page = activity.viewPager.getChildAt(i);
            // The page shown is the child whose left edge equals the pager's scroll offset.
            if (page.getLeft() == activity.viewPager.getScrollX()) return (TouchImageView) page;
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled after dispatch, since nothing keeps the event.
        event.recycle();
    }

    /** A sideways drag by dx over 100 ms. */
    static void drag(View view, float dx) {
        // Starts dx/2 left of centre so the drag is centred; for dx = -220 it runs from w/2 + 110
        // to w/2 - 110.
        float x = view.getWidth() / 2f - dx / 2, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) {
            idle(10);
            touch(view, MotionEvent.ACTION_MOVE, x + dx * i / 10, y);
        }
        touch(view, MotionEvent.ACTION_UP, x + dx, y);
        // A full second lets the pager settle on its new page.
        idle(1000);
    }

    static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // 20 ms between down and up keeps the gesture short enough to count as a tap.
        idle(20);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static String text(ImageFullViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheTappedPhotoAndItsBarsSlideAwayAndBackOnTap() throws Exception {
        // With the choreographer paused, animations advance only as the looper is idled, so the
        // bar positions can be read at set times.
        ShadowChoreographer.setPaused(true);
        ImageFullViewActivity activity = openFullView(3, 1);
        // The counter is one-based, so position 1 of 3 reads 2 of 3.
        assertEquals("2 of 3", text(activity, R.id.tv_selected));
        assertEquals(new File(activity.images.get(1).getPath()).getName(), text(activity, R.id.caption_text));
        assertTrue(text(activity, R.id.tv_time).matches("\\d\\d-\\w+-\\d{4} \\d\\d:\\d\\d"));

        View top = activity.actionBar, bottom = activity.bottomPanel;
        idle(400);
        assertEquals(0, top.getTranslationY(), 0);
        idle(700);
        // After 1100 ms in all, the top bar has moved up by its own height and the bottom bar down
        // by its own.
        assertEquals(-top.getHeight(), top.getTranslationY(), 0);
        assertEquals(bottom.getHeight(), bottom.getTranslationY(), 0);
        tap(page(activity));
        idle(900);
        assertEquals(0, bottom.getTranslationY(), 0);
        tap(page(activity));
        idle(900);
        assertEquals(-top.getHeight(), top.getTranslationY(), 0);

        activity.findViewById(R.id.im_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipeToTheNextPageUpdatesTheCounter() throws Exception {
        ImageFullViewActivity activity = openFullView(3, 0);
        // A leftward drag of 220 px moves the pager to item 1.
        drag(activity.viewPager, -220);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2 of 3", text(activity, R.id.tv_selected));
        assertEquals(activity.images.get(1).getName(), text(activity, R.id.caption_text));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndPageUntilTheOnlyOneCloses() throws Exception {
        ImageFullViewActivity activity = openFullView(2, 1);
        File last = new File(activity.images.get(1).getPath()), first = new File(activity.images.get(0).getPath());

        activity.findViewById(R.id.imb_remove).performClick();
        // The left button cancels and keeps the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
        assertTrue(last.exists());
        assertEquals("2 of 2", text(activity, R.id.tv_selected));

        activity.findViewById(R.id.imb_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        idle(1000);
        assertFalse(last.exists());
        assertEquals("1 of 1", text(activity, R.id.tv_selected));
        assertEquals(1, activity.viewPager.getAdapter().getCount());
        // Deleting one of two pages leaves one page open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.imb_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        assertFalse(first.exists());
        // Deleting the only page finishes the viewer.
        assertTrue(activity.isFinishing());
    }

    /** The platform's media scanner, done at once. */
    @Implements(MediaScannerConnection.class)
    public static class InstantScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener listener) {
            // Calls the listener at once with only the first path and a null address, so code
            // waiting on the scan carries on without delay.
            listener.onScanCompleted(paths[0], null);
        }
    }

    @Test
    @Config(shadows = InstantScanner.class)
    public void shareSendsTheFileProvidersContentAddressToAChooser() throws Exception {
        ImageFullViewActivity activity = openFullView(1, 0);
        activity.findViewById(R.id.imb_share).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared address goes through the app's FileProvider authority, not a file path.
        assertEquals("com.melnerio.photoeditor.provider", uri.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Drawing via Photo Editor"));
    }
}
