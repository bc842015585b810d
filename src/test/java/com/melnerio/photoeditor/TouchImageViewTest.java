/*
 * Robolectric tests of zooming and panning in the full-screen photo view. They build double taps,
 * two-finger pinches and drags as MotionEvents, using openFullView, page, tap, drag and the shared
 * downTime from ImageFullViewActivityTest. Results are read from currentZoom against minZoom and
 * maxZoom, from canPanHorizontally, and from the x translation of the image matrix. The last test
 * checks, through the pager, that a sideways drag first pans the zoomed photo to its edge and only
 * then turns the page.
 */
package com.melnerio.photoeditor;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melnerio.photoeditor.ImageFullViewActivityTest.*;
import static com.melnerio.photoeditor.PhotoViewActivityTest.idle;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

    private static void doubleTap(TouchImageView view) {
        tap(view);
        // The second tap comes 50 ms after the first so the two count as a double tap; the 600 ms
        // afterwards let the zoom animation finish.
        idle(50);
        tap(view);
        idle(600);
    }

    /** Two fingers moving apart or together. */
    private static void pinch(View view, float from, float to) {
        // Every event of the pinch shares this start time, so the view sees one gesture.
        downTime = SystemClock.uptimeMillis();
        fingers(view, MotionEvent.ACTION_DOWN, 1, from);
        fingers(view, MotionEvent.ACTION_POINTER_2_DOWN, 2, from);
        // Ten moves, 10 ms apart, step the span evenly: pinch(200, 1000) passes spans of 280, 360
        // and so on up to 1000.
        for (int i = 1; i <= 10; i++) {
            idle(10);
            fingers(view, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 10);
        }
        fingers(view, MotionEvent.ACTION_POINTER_2_UP, 2, to);
        fingers(view, MotionEvent.ACTION_UP, 1, to);
        // The wait lets a pinch that went beyond the zoom limits animate back onto them before the
        // assertions run.
        idle(600);
    }

    private static void fingers(View view, int action, int count, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers sit symmetrically around the centre, so the distance between them equals
            // span: in a 400 px wide view, a span of 200 puts them at x = 100 and x = 300.
            coords[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2;
            coords[i].y = view.getHeight() / 2f;
        }
        // The remaining arguments are metaState 0, buttonState 0, precision 1 on both axes,
        // deviceId 0, edgeFlags 0, a touchscreen source and flags 0; recycle returns the event to
        // the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static float translationX(TouchImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // A value of 0 means the image's left edge lies on the view's left edge, and a negative
        // value means the image is shifted left.
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void doubleTapTogglesBetweenTheLeastAndTheMostZoom() throws Exception {
        TouchImageView view = page(openFullView(1, 0));
        doubleTap(view);
        assertEquals(view.maxZoom, view.currentZoom, 0.001f);
        // At the most zoom the image is three times the view's width.
        assertEquals(3 * view.viewWidth, view.getImageWidth(), 0.5f);
        doubleTap(view);
        assertEquals(view.minZoom, view.currentZoom, 0.001f);
    }

    @Test
    public void pinchBeyondTheBoundsSettlesBackOnThem() throws Exception {
        TouchImageView view = page(openFullView(1, 0));
        // A pinch growing five times in span overshoots the zoom limit, which must then settle
        // exactly on maxZoom.
        pinch(view, 200, 1000);
        assertEquals(view.maxZoom, view.currentZoom, 0.001f);
        pinch(view, 1000, 200);
        assertEquals(view.minZoom, view.currentZoom, 0.001f);
    }

    @Test
    public void dragPansTheZoomedPhotoOnlyUpToItsEdges() throws Exception {
        TouchImageView view = page(openFullView(1, 0));
        doubleTap(view);
        assertTrue(view.canPanHorizontally(-1));

        drag(view, 2000);
        // A 2000 px drag to the right stops with the left edges aligned, so there is nothing left
        // to pan that way.
        assertEquals(0, translationX(view), 0.5f);
        assertFalse(view.canPanHorizontally(-1));
        assertTrue(view.canPanHorizontally(1));

        drag(view, -4000);
        // Dragged fully left, the right edges line up: with an image three times the view's width,
        // the translation is minus two view widths.
        assertEquals(view.viewWidth - view.getImageWidth(), translationX(view), 0.5f);
        assertFalse(view.canPanHorizontally(1));
    }

    @Test
    public void sidewaysDragPansTheZoomedPhotoBeforeItTurnsThePage() throws Exception {
        ImageFullViewActivity activity = openFullView(2, 0);
        TouchImageView view = page(activity);
        doubleTap(view);
        float centred = translationX(view);

        // A short drag on the pager moves the zoomed photo and leaves the page where it is.
        drag(activity.viewPager, -100);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(translationX(view) < centred);

        drag(activity.viewPager, -250);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertFalse(view.canPanHorizontally(1));

        // Once the photo rests on its edge, the next drag turns the page, and the label shows the
        // second of two.
        drag(activity.viewPager, -250);
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2 of 2", activity.selectedText.getText().toString());
    }
}
