// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/** Added view: one finger moves it, a pinch scales it (if pinch scalable), a tap on text asks to edit it. */
class MoveTouchListener implements View.OnTouchListener {
    private final PhotoEditor editor;
    private final ViewType viewType;
    private float downX, downY, lastX, lastY;
    private float startDistance, startScale;
    private boolean moved;

    MoveTouchListener(PhotoEditor editor, ViewType viewType) {
        this.editor = editor;
        this.viewType = viewType;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                editor.listener.onStartViewChangeListener(viewType);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Points come in the view's scaled space: distance times scale is the distance on the photo.
                startScale = view.getScaleX();
                startDistance = distance(event) * startScale;
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left carries on the drag from where it is.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (editor.pinchScalable && startDistance > 0) {
                        float scale = startScale * distance(event) * view.getScaleX() / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!Float.isNaN(lastX)) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    moved |= Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop;
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
                editor.listener.onStopViewChangeListener(viewType);
                break;
            case MotionEvent.ACTION_UP:
                editor.listener.onStopViewChangeListener(viewType);
                if (!moved && viewType == ViewType.TEXT) {
                    TextView textView = (TextView) view;
                    editor.listener.onEditTextRequested(view, textView.getText().toString(),
                            textView.getCurrentTextColor());
                }
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
