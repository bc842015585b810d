/*
 * Drives the photo editor screen under Robolectric the way a user would: each test opens
 * EditImageActivity with open(), then taps tools and buttons, drags on the photo view, answers
 * permission requests and feeds back activity results. It then checks pixels, saved files, dialogs
 * and stored points. Pixel checks go through render() or photo() and compare colours with the
 * tolerance in near(), so small shifts from JPEG and blending still pass. Stored preferences and
 * two statics of the ad library carry across tests, which is why resetStatics() runs both before
 * and after each one.
 */
package com.melnerio.photoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnerio.adsdk.AdPolicy;
import com.melnerio.adsdk.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {

    /**
     * The mid-grey the photo shows before a bundled background has loaded; open() keeps waiting
     * while the centre pixel has this colour.
     */
    private static final int PLACEHOLDER = Color.rgb(217, 217, 217);
    /**
     * Colours a bundled background may show at its centre; the opening test accepts a match to any
     * one of the four, within near()'s tolerance.
     */
    private static final int[] BACKGROUNDS = {Color.rgb(232, 180, 184), Color.rgb(168, 212, 185),
            Color.rgb(158, 196, 232), Color.rgb(246, 227, 161)};

    /**
     * Set by open() and read by every helper below, so each test calls open() before using them.
     */
    private EditImageActivity activity;

    /** AdPolicy.ratingMode and AppPreferences' kept context outlive a test: put them back. */
    @Before
    @After
    public void resetStatics() throws Exception {
        AdPolicy.ratingMode = 1;
        // The field is private, so reflection clears it; with null there, no test sees an instance
        // kept by the one before.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static SharedPreferences prefs() {
        // The preferences file in which the tests seed key_total_point and key_last_press and read
        // key_is_rating.
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs the main looper's queued work and moves its clock on by 20 ms, so posted and
        // delayed tasks such as layout passes get done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens the editor as the app does and waits for the bundled background to load into the photo. */
    private void open() throws Exception {
        // A button press just now: Save saves at once, with no ad first (the ads tests cover that).
        prefs().edit().putLong("key_last_press", System.currentTimeMillis()).commit();
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        // Waits at most 250 rounds, each 20 ms of looper time plus 10 ms of real time; if the
        // background never arrives, the loop just ends and the test's own asserts fail.
        for (int i = 0; i < 250 && (photo() == null || pixel(photo()) == PLACEHOLDER); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private Bitmap photo() {
        Object drawable = activity.photoEditorView.getSource().getDrawable();
        // Gives null both before any bitmap is shown and when the drawable is not a
        // BitmapDrawable.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private static int pixel(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int a, int b) {
        // Sums the absolute differences of the four channels and allows up to 23 in total;
        // rgb(232, 180, 184) against rgb(230, 183, 184) differs by 2 + 3 + 0 + 0 = 5, so it counts
        // as near.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) + Math.abs(Color.alpha(a) - Color.alpha(b)) < 24;
    }

    /** What the photo view shows, with all that was added on it. */
    private Bitmap render() {
        idle();
        View view = activity.photoEditorView;
        // Measures and lays out again at the current size, so children added since the last pass
        // are placed before drawing.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the whole view, not the source bitmap, captures the stickers, text, emoji and
        // strokes layered on the photo.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger drag on the photo view from (x0, y0) to (x1, y1). */
    private void drag(float x0, float y0, float x1, float y1) {
        idle(); // lays out what was just added
        View view = activity.photoEditorView;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves in equal tenths: a drag from x 20 to 100 passes 28, 36 and so on, up to 100.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    private void tapTool(ToolType tool) {
        idle();
        RecyclerView tools = activity.findViewById(R.id.rvConstraintTools);
        // The tool list's positions follow ToolType's declaration order, so an ordinal picks its
        // cell; the idle above lets the list lay that cell out first.
        tools.findViewHolderForAdapterPosition(tool.ordinal()).itemView.performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the permission request that the last click made, as the system's dialog does. */
    private void answerPermission(String permission, boolean granted) {
        // Granting in the application's shadow first makes later permission checks pass, as they
        // would after the user allowed it.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        PhotoViewActivityTest.answerPermission(activity, permission,
                granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        idle();
    }

    /** Whether an activity was started with this action (a permission request starts one too). */
    private boolean started(String action) {
        // Drains the queue of started intents, so a later call sees only newer ones; a match stops
        // early and leaves later intents queued.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    private String lastPermissionAsked() {
        // Takes the first permission of the latest request; it throws if no request was made.
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
    }

    /** True when a view under root shows text (dialogs and snackbars included). */
    private static boolean shows(View root, String text) {
        // Matches the whole text exactly and searches children depth first, so a dialog's or
        // snackbar's text is found when a decor view is passed as root.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static AlertDialog alert() {
        // The cast assumes the latest dialog is a support AlertDialog, so call it only right after
        // an action that shows one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void openingShowsABundledBackgroundAndThePoints() throws Exception {
        prefs().edit().putInt("key_total_point", 120).commit();
        open();
        int shown = pixel(photo());
        boolean bundled = false;
        // The failure message gives the colour actually shown, in hex.
        for (int color : BACKGROUNDS) bundled |= near(color, shown);
        assertTrue(Integer.toHexString(shown), bundled);
        assertEquals("120", activity.earningText.getText().toString());
    }

    @Test
    public void brushDrawsWithThePropertiesSheetAndEraserErases() throws Exception {
        open();
        tapTool(ToolType.BRUSH);
        // Tapping the brush opens its properties sheet as the only fragment, at index 0.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof PropertiesDialogFragment);
        int y = activity.photoEditorView.getHeight() / 2;
        // Point (60, y) lies on the path of the drag from x 20 to 100 below, at mid height.
        int before = render().getPixel(60, y);
        drag(20, y, 100, y);
        assertFalse(near(before, render().getPixel(60, y)));

        tapTool(ToolType.ERASER);
        // The eraser drag runs wider, from 10 to 110, so the stroke around x 60 is fully covered.
        drag(10, y, 110, y);
        assertTrue(near(before, render().getPixel(60, y)));
    }

    @Test
    public void filterStripAppliesAPickAndBackHidesIt() throws Exception {
        open();
        RecyclerView strip = activity.findViewById(R.id.rvFilterView);
        int before = pixel(photo());
        tapTool(ToolType.FILTER);
        assertEquals(View.VISIBLE, strip.getVisibility());
        idle();
        // Picks the second cell of the strip; its filter must change the centre pixel.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(near(before, pixel(photo())));

        // Back first closes the open strip: it hides, the tool icon is cleared and the activity
        // stays open.
        activity.onBackPressed();
        assertEquals(View.GONE, strip.getVisibility());
        assertNull(activity.usingToolImage.getDrawable());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void undoTakesTheLastAdditionAwayAndRedoPutsItBack() throws Exception {
        open();
        int before = pixel(render());
        // An 80 by 80 sticker lands in the middle, so the rendered centre pixel turns exactly
        // magenta.
        activity.onStickerSelected(solid(80, 80, Color.MAGENTA));
        assertEquals(Color.MAGENTA, pixel(render()));
        click(R.id.imgUndo);
        assertEquals(before, pixel(render()));
        click(R.id.imgRedo);
        assertEquals(Color.MAGENTA, pixel(render()));
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void rotateTurnsThePhotoClockwise() throws Exception {
        open();
        Bitmap bitmap = solid(800, 600, Color.BLUE);
        // A lone red pixel at (0, 0) shows which way the turn went.
        bitmap.setPixel(0, 0, Color.RED);
        activity.showBitmap(bitmap);
        click(R.id.imgRotate);
        // A clockwise turn of 800 by 600 gives 600 by 800, and the top-left pixel moves to the top
        // right, (599, 0).
        assertEquals(600, photo().getWidth());
        assertEquals(800, photo().getHeight());
        assertEquals(Color.RED, photo().getPixel(599, 0));
    }

    @Test
    public void cameraSendsTheCaptureIntentAndShowsItsBitmap() throws Exception {
        open();
        click(R.id.imgCamera);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap taken = solid(160, 120, Color.GREEN);
        // The camera's result carries its picture in the data extra; sameAs checks it is shown
        // pixel for pixel.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", taken));
        assertTrue(taken.sameAs(photo()));
    }

    @Test
    public void galleryAsksToReadFirstThenShowsThePickedFileDownsampled() throws Exception {
        open();
        click(R.id.imgGallery);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, lastPermissionAsked());
        // Before the permission is answered, only the request has been started, no picker.
        assertNotEquals(Intent.ACTION_PICK, shadowOf(activity).peekNextStartedActivity().getAction());

        answerPermission(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        File file = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(1100, 1100, Color.RED).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The 1100-pixel JPEG is shown at half width, 550, in the 16-bit RGB_565 format; its red
        // survives within near()'s tolerance.
        assertEquals(550, photo().getWidth());
        assertTrue(near(Color.RED, pixel(photo())));
        assertEquals(Bitmap.Config.RGB_565, photo().getConfig());
    }

    /** A real cursor with no row, as the content resolver hands it out. */
    static class NoRowCursor extends BaseCursor {
        /**
         * One column and no row, so moveToFirst() answers false; the test reads rows.isClosed() to
         * see that the activity closed the cursor.
         */
        final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        @Override public boolean moveToFirst() { return rows.moveToFirst(); }
        @Override public int getColumnIndex(String column) { return rows.getColumnIndex(column); }
        @Override public String getString(int column) { return rows.getString(column); }
        @Override public void close() { rows.close(); }
    }

    @Test
    public void aPickedAddressWithNoRowKeepsThePhotoAndClosesItsCursor() throws Exception {
        // Granted ahead, so the gallery click starts the picker at once, with no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        Bitmap shown = photo();
        click(R.id.imgGallery);
        Uri picked = Uri.parse("content://picker/images/7");
        NoRowCursor cursor = new NoRowCursor();
        // The content resolver's shadow hands out this cursor for the picked address.
        shadowOf(activity.getContentResolver()).setCursor(picked, cursor);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(cursor.rows.isClosed());
        // The very same bitmap object must still be shown.
        assertSame(shown, photo());
    }

    @Test
    public void saveWritesThePhotoWithAllAddedAndAddsFiftyPoints() throws Exception {
        // Starts from 100 points; a save adds 50, giving 150.
        prefs().edit().putInt("key_total_point", 100).commit();
        open();
        Bitmap plain = render();
        int w = plain.getWidth(), h = plain.getHeight();
        // Each addition lands in the middle; a drag takes it to its own corner.
        activity.onStickerSelected(solid(60, 60, Color.MAGENTA));
        // The sticker goes to the top-left quarter point (w/4, h/4); the emoji then goes to (3w/4,
        // h/4) and the text to (w/4, 3h/4).
        drag(w / 2, h / 2, w / 4, h / 4);
        activity.onEmojiClick("\uD83D\uDE00");
        drag(w / 2, h / 2, 3 * w / 4, h / 4);
        tapTool(ToolType.TEXT);
        TextEditorDialogFragment text = (TextEditorDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        text.material_text_view.setText("Hello");
        text.getView().findViewById(R.id.txtDone).performClick();
        idle();
        drag(w / 2, h / 2, w / 4, 3 * h / 4);
        tapTool(ToolType.BRUSH);
        // The stroke runs along 3h/4 from just right of the middle to 20 px short of the right
        // edge, so it crosses (3w/4, 3h/4) and leaves the middle untouched.
        drag(w / 2 + 20, 3 * h / 4, w - 20, 3 * h / 4);

        click(R.id.imgSave);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, lastPermissionAsked());
        answerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        // The progress dialog may not be the latest dialog, so all shown dialogs are searched; by
        // now it must be down.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        assertFalse(progress.isShowing());
        // Exactly one PNG, named Image- followed by digits, lands in pic_shape under external
        // storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pic_shape").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertTrue("sticker", differs(plain, png, w / 4, h / 4));
        assertTrue("emoji", differs(plain, png, 3 * w / 4, h / 4));
        assertTrue("text", differs(plain, png, w / 4, 3 * h / 4));
        assertTrue("stroke", differs(plain, png, 3 * w / 4, 3 * h / 4));
        // The middle, where each addition first landed, must match the plain render again.
        assertFalse("the middle is left plain", differs(plain, png, w / 2, h / 2));
        assertTrue(shows(activity.getWindow().getDecorView(), "Image Saved Successfully.Earn point 50"));
        assertEquals("150", activity.earningText.getText().toString());
        assertTrue(activity.editor.isCacheEmpty());
    }

    /** True when some pixel near (x0, y0) is unlike the same pixel of the plain photo. */
    private static boolean differs(Bitmap plain, Bitmap saved, int x0, int y0) {
        // Scans a 17 by 17 window, x0 - 8 to x0 + 8 and likewise in y, stopping at the first pixel
        // outside near()'s tolerance; the window must lie inside both bitmaps.
        for (int x = x0 - 8; x <= x0 + 8; x++) {
            for (int y = y0 - 8; y <= y0 + 8; y++) {
                if (!near(plain.getPixel(x, y), saved.getPixel(x, y))) return true;
            }
        }
        return false;
    }

    @Test
    public void aFailedSaveTakesTheProgressDownAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file where the pic_shape folder belongs: the PNG can't be written.
        new File(Environment.getExternalStorageDirectory(), "pic_shape").createNewFile();
        open();
        click(R.id.imgSave);
        // The progress dialog was shown and is already down, even though the write failed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(activity.getWindow().getDecorView(), "Failed to save Image"));
        // A failed save adds no points; with none stored, the label stays 0.
        assertEquals("0", activity.earningText.getText().toString());
    }

    @Test
    public void permissionDeniedDoesNothing() throws Exception {
        open();
        click(R.id.imgGallery);
        answerPermission(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        click(R.id.imgSave);
        answerPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        click(R.id.imgGallery);
        // An interrupted request comes back with no results at all.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(started(Intent.ACTION_PICK));
        // No progress dialog or other dialog may have been shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "pic_shape").exists());
    }

    @Test
    public void pointsOpenTheirUsageMessage() throws Exception {
        open();
        click(R.id.earning_txt);
        assertEquals(activity.getString(R.string.point_usages), title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void historyOpensTheSavedPhotos() throws Exception {
        open();
        click(R.id.imgHistory);
        assertEquals(PhotoViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithUnsavedAdditionsOffersSaveCancelDiscard() throws Exception {
        open();
        activity.onStickerSelected(solid(20, 20, Color.BLACK));
        activity.onBackPressed();
        AlertDialog dialog = alert();
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The neutral button discards the additions and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOffersRatingWhenThePolicySaysSoAndCancelClosesTheApp() throws Exception {
        open();
        // With nothing added, back shows the rating dialog under the ratingMode that
        // resetStatics() sets.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_app), title(dialog));
        dialog.findViewById(R.id.left_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateMeOpensTheStoreAndThenBackAsksToExit() throws Exception {
        open();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        // Rating is remembered in preferences, so the next back asks only whether to exit.
        assertTrue(prefs().getBoolean("key_is_rating", false));
        assertEquals("market://details?id=com.melnerio.photoeditor",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        AlertDialog dialog = alert();
        assertTrue(shows(dialog.getWindow().getDecorView(), "Are you want to exit the app"));
        // The exit question alone does not finish; only its positive button does.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
