// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Edits the photo of a PhotoEditorView: brush strokes and eraser on its drawing layer, added
 * text, emoji and image views, undo and redo of these additions, colour filters, and saving
 * what the view shows as a PNG file.
 */
public class PhotoEditor {
    private static final float TEXT_SIZE = 30f;
    private static final float EMOJI_SIZE = 50f;

    private final Context context;
    private final PhotoEditorView photoEditorView;
    private final BrushDrawingView brush;
    final boolean pinchScalable;
    OnPhotoEditorListener listener;
    /** Additions in order, each an added View or a BrushDrawingView.Stroke; redone holds the undone ones. */
    private final List<Object> added = new ArrayList<>();
    private final List<Object> redone = new ArrayList<>();
    private final Map<View, ViewType> viewTypes = new HashMap<>();
    private Bitmap original, filtered;

    PhotoEditor(Context context, PhotoEditorView photoEditorView, boolean pinchScalable) {
        this.context = context;
        this.photoEditorView = photoEditorView;
        this.pinchScalable = pinchScalable;
        brush = photoEditorView.brush;
        brush.editor = this;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        brush.drawing = brushDrawingMode;
        brush.eraser = false;
    }

    /** The brush setters switch the brush on, as the next drag is meant to draw with them. */
    public void setBrushColor(int color) {
        brush.color = color;
        setBrushDrawingMode(true);
    }

    public void setBrushSize(float size) {
        brush.size = size;
        setBrushDrawingMode(true);
    }

    /** Opacity in percent, 0 (clear) to 100 (solid): the opacity slider's range. */
    public void setOpacity(int opacity) {
        brush.opacity = opacity;
        setBrushDrawingMode(true);
    }

    /** A drag now erases strokes (not the photo) with a BrushDrawingView.ERASER_SIZE wide line. */
    public void startEraser() {
        brush.drawing = true;
        brush.eraser = true;
    }

    public void addText(String text, TextStyle style) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TEXT_SIZE);
        style.applyTo(textView);
        addView(textView, ViewType.TEXT);
    }

    public void editText(View view, String text, TextStyle style) {
        TextView textView = (TextView) view;
        textView.setText(text);
        style.applyTo(textView);
    }

    public void addEmoji(String emoji) {
        TextView textView = new TextView(context);
        textView.setText(emoji);
        textView.setTextSize(EMOJI_SIZE);
        addView(textView, ViewType.EMOJI);
    }

    public void addImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        addView(imageView, ViewType.IMAGE);
    }

    /** In the middle, above all else; the brush goes off so that the view can be dragged. */
    private void addView(View view, ViewType viewType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        view.setOnTouchListener(new MoveTouchListener(this, viewType));
        setBrushDrawingMode(false);
        viewTypes.put(view, viewType);
        show(view);
        push(view);
    }

    /** A finished stroke of the drawing layer (already shown). */
    void addStroke(BrushDrawingView.Stroke stroke) {
        push(stroke);
    }

    private void push(Object addition) {
        added.add(addition);
        redone.clear();
        listener.onAddViewListener(typeOf(addition), added.size());
    }

    public void undo() {
        if (added.isEmpty()) return;
        Object addition = added.remove(added.size() - 1);
        redone.add(addition);
        hide(addition);
        listener.onRemoveViewListener(typeOf(addition), added.size());
    }

    public void redo() {
        if (redone.isEmpty()) return;
        Object addition = redone.remove(redone.size() - 1);
        added.add(addition);
        show(addition);
        listener.onAddViewListener(typeOf(addition), added.size());
    }

    public void clearAllViews() {
        for (Object addition : added) hide(addition);
        added.clear();
        redone.clear();
        viewTypes.clear();
    }

    public boolean isCacheEmpty() {
        return added.isEmpty();
    }

    private void show(Object addition) {
        if (addition instanceof View) {
            photoEditorView.addView((View) addition);
        } else {
            brush.strokes.add((BrushDrawingView.Stroke) addition);
            brush.invalidate();
        }
    }

    private void hide(Object addition) {
        if (addition instanceof View) {
            photoEditorView.removeView((View) addition);
        } else {
            brush.strokes.remove(addition);
            brush.invalidate();
        }
    }

    private ViewType typeOf(Object addition) {
        return addition instanceof View ? viewTypes.get(addition) : ViewType.BRUSH_DRAWING;
    }

    /** Shows the kept unfiltered photo through the filter (NONE: as it is), as a new bitmap. */
    public void setFilterEffect(PhotoFilter filter) {
        ImageView source = photoEditorView.getSource();
        Bitmap shown = ((BitmapDrawable) source.getDrawable()).getBitmap();
        if (shown != filtered) original = shown;
        if (filter.matrix == null) {
            filtered = original;
        } else {
            filtered = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(filter.matrix));
            new Canvas(filtered).drawBitmap(original, 0, 0, paint);
        }
        source.setImageBitmap(filtered);
    }

    /** Writes what the view shows as a PNG file; runs and reports on the calling (main) thread. */
    public void saveAsFile(String path, SaveSettings settings, ImageSaveListener saveListener) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(photoEditorView.getWidth(), photoEditorView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!settings.transparency) canvas.drawColor(Color.WHITE);
            photoEditorView.draw(canvas);
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            if (settings.clearViews) clearAllViews();
        } catch (Exception e) {
            saveListener.onSaveFailed(e);
            return;
        }
        saveListener.onImageSaved(path);
    }
}
