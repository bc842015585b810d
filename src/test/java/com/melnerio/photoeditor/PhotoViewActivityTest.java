/*
 * Robolectric tests of the photo grid activity. Each test writes small blank PNGs into a pic_shape
 * folder under external storage, opens the activity, and then drives it through permission
 * answers, clicks, long clicks, pause and resume, and scrolling. The assertions check the
 * adapter's item count, which views are shown, the selection count, the intents started and the
 * files left on disk. The static PhotoViewActivity.selectedPaths outlives a single activity, so it
 * is cleared before every test. The helpers advance the main looper in 16 ms frames so that layout
 * and animations run between steps.
 */
package com.melnerio.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    /** Writes PNG files pFROM.png... into pic_shape. */
    static ArrayList<File> writePngs(int from, int count) throws Exception {
        // mkdirs returns false when the folder already exists, and the code ignores that result.
        File dir = new File(Environment.getExternalStorageDirectory(), "pic_shape");
        dir.mkdirs();
        ArrayList<File> files = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            // The files are numbered from "from", so a second call such as writePngs(15, 3) adds
            // p15 to p17 without overwriting p0 to p14.
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Try-with-resources closes the stream before the file is added, so each file is
                // complete when the activity lists it.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files.add(file);
        }
        return files;
    }

    static ActivityController<PhotoViewActivity> openGallery() {
        // Storage permission is granted before setup, so the activity can load the folder instead
        // of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<PhotoViewActivity> controller = Robolectric.buildActivity(PhotoViewActivity.class).setup();
        // idle(0) makes a single zero-length idleFor call, which runs only the tasks already due
        // on the main looper.
        idle(0);
        return controller;
    }

    /** Runs the clock in frame steps, so that animations move. */
    static void idle(long millis) {
        // The loop always runs at least once and splits the time into slices of at most 16 ms:
        // idle(40) gives 16, 16, then 8 ms, and stops when millis reaches -8.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(millis, 16)));
        } while ((millis -= 16) > 0);
    }

    static RecyclerView grid(PhotoViewActivity activity) {
        return activity.findViewById(R.id.gallery_recycler_view);
    }

    static View cell(PhotoViewActivity activity, int position) {
        // Idling first lets a pending layout pass place the cells; a position that is not laid out
        // has no view holder, and the next line would then throw a NullPointerException.
        idle(20);
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the permission request that the activity made last, as the system's dialog does. */
    static void answerPermission(Activity activity, String permission, int result) {
        // Robolectric shows a permission request as a started activity; getNextStartedActivity
        // takes it off the queue, and receiveResult answers it with the extras the system dialog
        // uses.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Before
    public void resetSelection() {
        // The selection is static, so without this a test would start with paths selected by the
        // previous one.
        PhotoViewActivity.selectedPaths.clear();
    }

    @Test
    public void withoutPermissionAsksAndLoadsOnceGranted() throws Exception {
        writePngs(0, 2);
        ActivityController<PhotoViewActivity> controller = Robolectric.buildActivity(PhotoViewActivity.class).setup();
        PhotoViewActivity activity = controller.get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No adapter is set until the permission is granted.
        assertNull(grid(activity).getAdapter());

        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The system's dialog answers with a denial; the resume after it doesn't ask again.
        answerPermission(activity, asked[0], PackageManager.PERMISSION_DENIED);
        controller.pause().resume();
        // The denied request was taken off the queue by answerPermission, so any intent here would
        // be a second request.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(grid(activity).getAdapter());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The callback is called directly with request code 111 after the grant; the two PNGs
        // written at the start must then fill the grid.
        activity.onRequestPermissionsResult(111, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void showsTheFilesInThreeColumnsAndBackCloses() throws Exception {
        writePngs(0, 4);
        PhotoViewActivity activity = openGallery().get();
        assertEquals(4, grid(activity).getAdapter().getItemCount());
        // With four files, positions 0 and 2 share a row and position 3 starts the next one, which
        // means three columns.
        assertEquals(cell(activity, 0).getTop(), cell(activity, 2).getTop());
        assertTrue(cell(activity, 3).getTop() > cell(activity, 2).getTop());

        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressSelectsThenTapsToggleUntilTheTitleComesBack() throws Exception {
        writePngs(0, 3);
        PhotoViewActivity activity = openGallery().get();
        View title = activity.findViewById(R.id.title_txt), count = activity.findViewById(R.id.selected_count);

        // A long press starts selection mode: the title is hidden, the count shows 1, and the
        // delete button and the check mark appear.
        cell(activity, 0).performLongClick();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals("1", ((TextView) count).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.VISIBLE, cell(activity, 0).findViewById(R.id.checkView).getVisibility());

        cell(activity, 1).performClick();
        assertEquals("2", ((TextView) count).getText().toString());
        // Deselecting 0 and then 1 leaves nothing selected, which must bring the title back and
        // hide the count.
        cell(activity, 0).performClick();
        cell(activity, 1).performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(View.GONE, cell(activity, 1).findViewById(R.id.checkView).getVisibility());
        // Taps made while in selection mode must not open the full view.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesTheSelectedFilesForGood() throws Exception {
        ArrayList<File> files = writePngs(0, 3);
        ActivityController<PhotoViewActivity> controller = openGallery();
        PhotoViewActivity activity = controller.get();
        cell(activity, 0).performLongClick();
        cell(activity, 2).performClick();
        // The selection is copied before delete, so the test can still compare against it if
        // delete changes the static set.
        ArrayList<String> selected = new ArrayList<>(PhotoViewActivity.selectedPaths);

        activity.findViewById(R.id.delete_btn).performClick();
        assertEquals(2, selected.size());
        for (File file : files) {
            // Each file must exist exactly when it was not selected: p1 stays, while p0 and p2 are
            // gone.
            assertEquals(!selected.contains(file.getAbsolutePath()), file.exists());
        }
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_txt).getVisibility());

        // After a reload on resume the count is still 1, so the files were removed from disk and
        // not only from the adapter.
        controller.pause().resume();
        assertEquals(1, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void aFileRemovedWhileThePhotoViewIsPausedIsGoneAfterResume() throws Exception {
        ArrayList<File> files = writePngs(0, 3);
        ActivityController<PhotoViewActivity> controller = openGallery();
        controller.pause();
        // The file is deleted behind the activity's back, so only a reload on resume can notice
        // it.
        assertTrue(files.get(1).delete());

        controller.resume();
        assertEquals(2, grid(controller.get()).getAdapter().getItemCount());
    }

    @Test
    public void tapWithNothingSelectedOpensTheFullViewAtThatPhoto() throws Exception {
        writePngs(0, 3);
        PhotoViewActivity activity = openGallery().get();
        cell(activity, 2).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageFullViewActivity.class.getName(), started.getComponent().getClassName());
        // A default of -1 means a missing extra fails the test, because a position of 0 could not
        // be told apart from it.
        assertEquals(2, started.getIntExtra("image_position", -1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        writePngs(0, 15);
        PhotoViewActivity activity = openGallery().get();
        // These three files exist only after the first load, so a count of 18 proves that reaching
        // the end loaded again.
        writePngs(15, 3);
        grid(activity).smoothScrollToPosition(14);
        // A smooth scroll is animated, so 2000 ms of frames lets it reach position 14 and trigger
        // the load.
        idle(2000);
        assertEquals(18, grid(activity).getAdapter().getItemCount());
    }
}
