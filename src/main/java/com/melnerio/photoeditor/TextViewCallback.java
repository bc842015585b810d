/*
 * Text input callback for editing an existing text item. It applies the submitted text and color
 * to the view given at construction, then sets the current-tool icon to the text icon.
 */
package com.melnerio.photoeditor;

import android.view.View;

import com.turtleslab.photoeditor.TextStyle;

class TextViewCallback implements TextInputListener {

    final EditImageActivity activity;
    final View view;

    TextViewCallback(EditImageActivity editImageActivity, View textView) {
        activity = editImageActivity;
        view = textView;
    }

    @Override
    public void onTextSubmitted(String text, int colorCode) {
        TextStyle textStyle = new TextStyle();
        textStyle.setTextColor(colorCode);
        activity.editor.editText(view, text, textStyle);
        activity.usingToolImage.setImageResource(R.drawable.ic_text);
    }
}
