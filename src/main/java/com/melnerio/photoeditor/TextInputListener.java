/*
 * Receives non-empty text submitted from the text editor dialog, with its color.
 */
package com.melnerio.photoeditor;

public interface TextInputListener {
    void onTextSubmitted(String text, int colorCode);
}
