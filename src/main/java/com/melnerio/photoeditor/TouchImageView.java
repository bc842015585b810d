package com.melnerio.photoeditor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that pinch-zooms, double-tap-zooms, pans and flings its image. On layout the image
 * is fitted into the view and centred, which is zoom 1; the matrix then holds every later change.
 */
public class TouchImageView extends ImageView {

    /**
     * Told whenever a fling or zoom animation frame changes the matrix.
     */
    interface OnMatrixChangeListener {
        void onMatrixChanged();
    }

    Matrix matrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused so gestures allocate nothing.
     */
    float[] matrixValues = new float[9];
    int viewWidth, viewHeight;
    /**
     * Zoom is relative to the fitted size: 1 shows the whole image fitted, 3 three times that.
     */
    float currentZoom = 1;
    float minZoom = 1;
    float maxZoom = 3;
    TouchState state = TouchState.NONE;
    FlingRunnable fling;
    Cancelable cancelable;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTouchListener userTouchListener;
    OnMatrixChangeListener matrixChangeListener;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    // Size of the image at zoom 1, after fitting.
    private float fitWidth, fitHeight;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchImageGestureListener(this));
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchImageTouchListener(this));
    }

    void setState(TouchState state) {
        this.state = state;
    }

    float getImageWidth() {
        // Displayed size is the fitted size times zoom; e.g. 1000x500 fitted at zoom 2 is
        // 2000x1000.
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // Nothing to fit until both a drawable and a laid-out size exist; the matrix is then left
        // as it is.
        if (drawable == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // The smaller ratio keeps the whole image visible; e.g. 2000x1000 in a 1000x1000 view gets
        // scale 0.5 and fits to 1000x500.
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        fitWidth = scale * drawable.getIntrinsicWidth();
        fitHeight = scale * drawable.getIntrinsicHeight();
        // Every size change discards any zoom and returns to the fitted view.
        currentZoom = 1;
        matrix.setScale(scale, scale);
        // Centres the fitted image; in that example it moves 250 px down and 0 across.
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Moves the image back so that no gap shows at an edge on an axis where it is larger than the
     * view, and keeps it inside the view on an axis where it is smaller.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = getFixTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = getFixTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        matrix.postTranslate(fixX, fixY);
    }

    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        // Allowed translation is [viewSize - contentSize, 0] when the image is larger and [0,
        // viewSize - contentSize] when smaller; e.g. view 1000 and image 1500 allow -500 to 0.
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /**
     * After a scale: fixTranslation, then centring on any axis where the image is smaller than
     * the view.
     */
    void fixScaleTranslation() {
        // fixTranslation runs first, then centring overrides it on any axis where the image is
        // smaller.
        fixTranslation();
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        // Only the translation entries were changed; the scale stays as it was.
        matrix.setValues(matrixValues);
    }

    /**
     * A drag moves the image only along an axis where it is larger than the view.
     */
    float clampDragDelta(float delta, float viewSize, float contentSize) {
        // Returns 0 when the image fits along this axis, so it cannot slide off its place.
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Scales by deltaScale around the focus, keeping the zoom within minZoom and maxZoom; stretch
     * lets a pinch overshoot them by a quarter, and ScaleListener animates back on release.
     */
    void doScale(double deltaScale, float focusX, float focusY, boolean stretch) {
        // With stretch the range widens from 1..3 to 0.75..3.75.
        float lowerZoom = stretch ? minZoom * 0.75f : minZoom;
        float upperZoom = stretch ? maxZoom * 1.25f : maxZoom;
        float origZoom = currentZoom;
        currentZoom *= deltaScale;
        if (currentZoom > upperZoom) {
            currentZoom = upperZoom;
            // The step itself is shrunk so the matrix scale and currentZoom stay in step; e.g. at
            // 3.5 with step 1.2 and stretch, zoom stops at 3.75 and the step becomes about 1.071.
            deltaScale = upperZoom / origZoom;
        } else if (currentZoom < lowerZoom) {
            currentZoom = lowerZoom;
            deltaScale = lowerZoom / origZoom;
        }
        // Scaling about the focus keeps the pinch point still before translation is corrected.
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /**
     * Where the bitmap point (in drawable pixels) now shows on the view.
     */
    PointF bitmapToTouchPoint(float bitmapX, float bitmapY) {
        float[] point = {bitmapX, bitmapY};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /**
     * The bitmap point (in drawable pixels) under the view point; clipToBitmap keeps it on the
     * bitmap.
     */
    PointF touchToBitmapPoint(float x, float y, boolean clipToBitmap) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        if (clipToBitmap) {
            // Clamps to 0..intrinsic size, so a touch beside the image maps to the nearest edge;
            // needs a drawable set.
            point[0] = Math.min(Math.max(point[0], 0), getDrawable().getIntrinsicWidth());
            point[1] = Math.min(Math.max(point[1], 0), getDrawable().getIntrinsicHeight());
        }
        return new PointF(point[0], point[1]);
    }

    void compatPostOnAnimation(Runnable runnable) {
        // Runs on the next animation frame, used for fling and zoom steps.
        ViewCompat.postOnAnimation(this, runnable);
    }

    /**
     * Whether the image can still move to show more of its right side (direction > 0) or its
     * left side (direction < 0).
     */
    public boolean canPanHorizontally(int direction) {
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        // An image no wider than the view cannot pan horizontally either way.
        if (getImageWidth() <= viewWidth) {
            return false;
        }
        if (direction < 0) {
            // One pixel of slack absorbs float rounding, so an image resting at its edge counts as
            // unable to pan further.
            return x < -1;
        }
        return x + getImageWidth() > viewWidth + 1;
    }
}
