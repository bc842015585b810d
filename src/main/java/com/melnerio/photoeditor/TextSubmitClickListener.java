/*
 * Handles the text editor's submit button: it hides the keyboard, dismisses the dialog, then
 * passes the entered text and chosen color to textInputListener.
 */
package com.melnerio.photoeditor;

import android.text.TextUtils;
import android.view.View;

class TextSubmitClickListener implements View.OnClickListener {

    final TextEditorDialogFragment fragment;

    TextSubmitClickListener(TextEditorDialogFragment textEditorDialogFragment) {
        this.fragment = textEditorDialogFragment;
    }

    public void onClick(View view) {
        // The keyboard is hidden and dismiss() runs before the text is read.
        this.fragment.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.fragment.dismiss();
        String text = this.fragment.material_text_view.getText().toString();
        // Empty text or no listener ends the click with nothing reported, though the dialog is
        // already closed.
        if (!TextUtils.isEmpty(text) && this.fragment.textInputListener != null) {
            this.fragment.textInputListener.onTextSubmitted(text, this.fragment.textColor);
        }
    }
}
