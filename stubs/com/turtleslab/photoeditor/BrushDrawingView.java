// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing layer over the photo: while drawing is on, a drag makes a stroke with the brush, or one
 * that clears this layer (eraser). With drawing off it takes no touches.
 */
class BrushDrawingView extends View {
    static final float ERASER_SIZE = 50f;

    final List<Stroke> strokes = new ArrayList<>();
    PhotoEditor editor;
    boolean drawing;
    boolean eraser;
    int color = 0xFF000000;
    float size = 25f;
    /** In percent, 0 to 100. */
    int opacity = 100;
    private Stroke current;

    BrushDrawingView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A layer of its own, so that the eraser clears strokes and not the photo.
        int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawing) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(newPaint());
                current.path.moveTo(x, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // lineTo also makes a plain tap leave a dot.
                current.path.lineTo(x, y);
                editor.addStroke(current);
                break;
        }
        invalidate();
        return true;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(ERASER_SIZE);
        } else {
            paint.setColor(color);
            paint.setAlpha(opacity * 255 / 100);
            paint.setStrokeWidth(size);
        }
        return paint;
    }

    static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }
}
