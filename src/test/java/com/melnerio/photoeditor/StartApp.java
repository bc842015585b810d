package com.melnerio.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would, under Robolectric: the manifest's launcher activity, then every
 * activity that it hands over to. Prints each activity reached and writes a screenshot of each to
 * target/screenshot-NAME.png. Not part of the plain test run (the name doesn't end in Test):
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        reachedActivities(3, true);
    }

    /**
     * Opens the launcher activity and follows the activities that each one starts, at most max of
     * them; returns their simple names in order.
     */
    static java.util.List<String> reachedActivities(int max, boolean screenshots) throws Exception {
        java.util.List<String> reached = new java.util.ArrayList<>();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Stops when an activity hands over to nothing or max activities are reached.
        while (intent != null && reached.size() < max) {
            // An intent with no component gives null here and throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Reached: " + type.getSimpleName());
            reached.add(type.getSimpleName());
            // The size of the w400dp-h700dp qualifiers at the default density.
            Bitmap frame = Bitmap.createBitmap(400, 700, Bitmap.Config.ARGB_8888);
            draw(activity, frame);
            // Draws a frame every 16 ms of clock until the activity hands over (or 3.2 s pass).
            for (int i = 0; i < 200 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                if (i % 25 == 0) Thread.sleep(20); // lets background loads (Glide) post their results
                draw(activity, frame);
            }
            if (screenshots) {
                // The path is relative to the working directory; the stream throws if target does
                // not exist.
                File file = new File("target/screenshot-" + type.getSimpleName() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + file.getPath());
            }
        }
        return reached;
    }

    private static void draw(Activity activity, Bitmap frame) {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out by hand at the bitmap's size, as no real window does it.
        root.measure(View.MeasureSpec.makeMeasureSpec(frame.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(frame.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, frame.getWidth(), frame.getHeight());
        // Cleared to transparent so no pixels of the previous frame stay.
        frame.eraseColor(0);
        root.draw(new Canvas(frame));
    }
}
