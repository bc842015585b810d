package com.melnerio.photoeditor;

/**
 * Receives raw picker values: colors as ints, and opacity and size as slider progress.
 */
public interface PropertiesListener {
    void onColorChanged(int i);

    void onOpacityChanged(int i);

    void onBrushSizeChanged(int i);
}
