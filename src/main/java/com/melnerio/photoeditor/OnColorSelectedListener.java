/*
 * Receives the color int of the swatch the user tapped.
 */
package com.melnerio.photoeditor;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
