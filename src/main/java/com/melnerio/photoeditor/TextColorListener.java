package com.melnerio.photoeditor;

class TextColorListener implements OnColorSelectedListener {

    final TextEditorDialogFragment fragment;

    TextColorListener(TextEditorDialogFragment textInputDialogFragment) {
        this.fragment = textInputDialogFragment;
    }

    /**
     * Stores the color for submit and previews it on the text right away.
     */
    public void onColorSelected(int i) {
        this.fragment.textColor = i;
        this.fragment.material_text_view.setTextColor(i);
    }
}
