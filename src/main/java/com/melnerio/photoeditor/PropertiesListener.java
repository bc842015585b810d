/*
 * Receives the color, opacity and brush size chosen in PropertiesDialogFragment.
 */
package com.melnerio.photoeditor;

public interface PropertiesListener {
    void onColorChanged(int color);

    void onOpacityChanged(int opacity);

    void onBrushSizeChanged(int size);
}
