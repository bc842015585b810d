/*
 * Checks each editor panel from the tap that opens it to its effect on the photo view: the brush
 * properties sheet, text dialog, emoji and sticker sheets, background picker and settings dialog.
 * open() builds EditImageActivity before every test and keeps photo, its PhotoEditorView, whose
 * children include the drawing layer and each added view. Helpers find a fragment by type, bring a
 * list cell into view and tap it, then run the main looper so that fragment transactions and
 * clicks take effect before the asserts.
 */
package com.melnerio.photoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.turtleslab.photoeditor.PhotoEditorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's panels and dialogs, driven by taps on EditImageActivity as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {

    private EditImageActivity activity;
    /**
     * Children of this view are searched by addedText() and indexed by the tests; new additions
     * are appended last.
     */
    private PhotoEditorView photo;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(EditImageActivity.class).setup().get();
        photo = activity.findViewById(R.id.photoEditorView);
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper, so dismissals and added views are in place
        // before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cell of a list at position, scrolled into view. */
    private static View cell(RecyclerView list, int position) {
        // Scrolling first matters because findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private void tapTool(ToolType tool) {
        tap(cell(activity.findViewById(R.id.rvConstraintTools), tool.ordinal()));
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Gives the first fragment of that type, or null when none is added.
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same moment; the tests send each event of a gesture
        // separately.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Types text in the open text dialog, picks the colour cell (if not -1) and taps done. */
    private TextEditorDialogFragment submitText(String text, int colorCell) {
        TextEditorDialogFragment dialog = shown(TextEditorDialogFragment.class);
        dialog.material_text_view.setText(text);
        // A colorCell of -1 leaves the dialog's current colour.
        if (colorCell >= 0) tap(cell(dialog.getView().findViewById(R.id.rvTextColors), colorCell));
        tap(dialog.getView().findViewById(R.id.txtDone));
        return dialog;
    }

    private TextView addedText(String text) {
        for (int i = 0; i < photo.getChildCount(); i++) {
            View child = photo.getChildAt(i);
            // Only direct children are checked, and the text must match exactly; null comes back
            // when nothing matches.
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(text)) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void brushSheetChangesReachTheEditor() {
        tapTool(ToolType.BRUSH);
        PropertiesDialogFragment sheet = shown(PropertiesDialogFragment.class);
        ((SeekBar) sheet.getView().findViewById(R.id.sbOpacity)).setProgress(50);
        ((SeekBar) sheet.getView().findViewById(R.id.sbSize)).setProgress(40);
        // Picking a colour closes the sheet; cell 4 is expected to be the red picker colour
        // checked below.
        tap(cell(sheet.getView().findViewById(R.id.rvColors), 4));
        assertFalse(sheet.isAdded());

        touch(photo, MotionEvent.ACTION_DOWN, 50, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 100);
        touch(photo, MotionEvent.ACTION_UP, 150, 100);
        // The drawing layer alone, above the photo: a half opaque red line, 40 px wide.
        View layer = photo.getChildAt(1);
        Bitmap drawn = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(drawn));
        int red = color(R.color.red_color_picker);
        int pixel = drawn.getPixel(100, 100);
        // Opacity 50 gives alpha near half of 255, so 127 within 2.
        assertEquals(127, Color.alpha(pixel), 2);
        assertEquals(Color.red(red), Color.red(pixel), 3);
        assertEquals(Color.green(red), Color.green(pixel), 3);
        // A 40 px line centred on y 100 reaches 20 px each way, so y 115 is inside and y 125
        // outside.
        assertNotEquals(0, Color.alpha(drawn.getPixel(100, 115)));
        assertEquals(0, Color.alpha(drawn.getPixel(100, 125)));
    }

    @Test
    public void textIsAddedInThePickedColour() {
        tapTool(ToolType.TEXT);
        // A fresh text dialog starts with white text.
        assertEquals(Color.WHITE, shown(TextEditorDialogFragment.class).textColor);
        TextEditorDialogFragment dialog = submitText("Hello", 0);
        assertFalse(dialog.isAdded());
        // Cell 0 is expected to be the blue picker colour.
        assertEquals(color(R.color.blue_color_picker), addedText("Hello").getCurrentTextColor());
    }

    @Test
    public void emptyTextAddsNothing() {
        int children = photo.getChildCount();
        tapTool(ToolType.TEXT);
        assertFalse(submitText("", 0).isAdded());
        // Empty text closes the dialog but adds no view.
        assertEquals(children, photo.getChildCount());
    }

    @Test
    public void tapOnTextEditsItInPlace() {
        tapTool(ToolType.TEXT);
        submitText("Hello", 0);
        TextView added = addedText("Hello");
        int children = photo.getChildCount();

        // A tap on the added text reopens the dialog with its current text and colour.
        touch(added, MotionEvent.ACTION_DOWN, 5, 5);
        touch(added, MotionEvent.ACTION_UP, 5, 5);
        idle();
        TextEditorDialogFragment dialog = shown(TextEditorDialogFragment.class);
        assertEquals("Hello", dialog.material_text_view.getText().toString());
        assertEquals(color(R.color.blue_color_picker), dialog.textColor);
        submitText("Bye", 3);
        assertEquals("Bye", added.getText().toString());
        assertEquals(color(R.color.orange_color_picker), added.getCurrentTextColor());
        // Cell 3 gives orange; the same view is changed in place, so the child count stays put.
        assertEquals(children, photo.getChildCount());
    }

    @Test
    public void emojiPickIsAddedAndClosesTheSheet() {
        tapTool(ToolType.EMOJI);
        EmojiBottomSheetFragment sheet = shown(EmojiBottomSheetFragment.class);
        String emoji = activity.getResources().getStringArray(R.array.emojis)[2];
        // Cell 2 must add the third entry of the emojis array as text.
        tap(cell(sheet.getDialog().findViewById(R.id.rvEmoji), 2));
        assertNotNull(addedText(emoji));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void stickerPickAddsItsBitmapAndClosesTheSheet() {
        tapTool(ToolType.STICKER);
        StickerDialogFragment sheet = shown(StickerDialogFragment.class);
        RecyclerView grid = sheet.getDialog().findViewById(R.id.rvEmoji);
        assertEquals(12, grid.getAdapter().getItemCount());
        tap(cell(grid, 2));
        // The newest child is the sticker just added.
        ImageView added = (ImageView) photo.getChildAt(photo.getChildCount() - 1);
        Bitmap sticker = ((BitmapDrawable) added.getDrawable()).getBitmap();
        // Cell 2 holds the third sticker, so the asset name is sticker_3.png.
        assertTrue(sticker.sameAs(ImageHelper.loadAssetBitmap(activity, "sticker_3.png")));
        assertFalse(sheet.isAdded());
    }

    private Bitmap photoBitmap() {
        return ((BitmapDrawable) photo.getSource().getDrawable()).getBitmap();
    }

    @Test
    public void backgroundPickShowsItAndClosesThePicker() throws Exception {
        // The opening photo loads in the background: let it land first, so that it can't cover the pick.
        Bitmap placeholder = ((BitmapDrawable) ContextCompat.getDrawable(activity, R.drawable.background)).getBitmap();
        // Waits at most 250 rounds of 20 ms for the shown bitmap to stop matching the placeholder
        // drawable.
        for (int i = 0; i < 250 && photoBitmap().sameAs(placeholder); i++) {
            Thread.sleep(20);
            idle();
        }
        tap(activity.findViewById(R.id.imgBg));
        BackgroundPickerFragment picker = shown(BackgroundPickerFragment.class);
        RecyclerView list = picker.getView().findViewById(R.id.rvEmoji);
        assertEquals(12, list.getAdapter().getItemCount());
        // The tap goes to the cell's imgSticker view, not to the cell itself; cell 5 maps to
        // bg_6.jpg.
        tap(cell(list, 5).findViewById(R.id.imgSticker));
        assertTrue(photoBitmap().sameAs(ImageHelper.loadAssetBitmap(activity, "bg_6.jpg")));
        assertFalse(picker.isAdded());
    }

    @Test
    public void settingsOpenTheStoreShareAndClose() {
        tap(activity.findViewById(R.id.imgSettings));
        SettingsDialogFragment settings = shown(SettingsDialogFragment.class);
        String store = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Both rate and check update open the same store page by ACTION_VIEW.
        for (int button : new int[]{R.id.rate_btn, R.id.check_update_btn}) {
            tap(settings.getView().findViewById(button));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(store, intent.getDataString());
        }
        tap(settings.getView().findViewById(R.id.share_btn));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text share whose text is the store address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        tap(settings.getView().findViewById(R.id.back_btn));
        assertFalse(settings.isAdded());
    }
}
