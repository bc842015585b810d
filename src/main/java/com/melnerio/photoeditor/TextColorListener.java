/*
 * Applies a picked color to the text editor: stores it in textColor, which is later submitted with
 * the text, and tints the input view at once.
 */
package com.melnerio.photoeditor;

class TextColorListener implements OnColorSelectedListener {

    final TextEditorDialogFragment fragment;

    TextColorListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment;
    }

    public void onColorSelected(int color) {
        this.fragment.textColor = color;
        this.fragment.material_text_view.setTextColor(color);
    }
}
