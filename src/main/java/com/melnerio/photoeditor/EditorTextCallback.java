/*
 * Text input callback that adds the submitted text to the activity's editor as a new item in the
 * chosen color. It then sets the current-tool icon to the text icon.
 */
package com.melnerio.photoeditor;

import com.turtleslab.photoeditor.TextStyle;

class EditorTextCallback implements TextInputListener {

    final EditImageActivity activity;

    EditorTextCallback(EditImageActivity editImageActivity) {
        activity = editImageActivity;
    }

    @Override
    public void onTextSubmitted(String inputText, int colorCode) {
        TextStyle textStyle = new TextStyle();
        textStyle.setTextColor(colorCode);
        activity.editor.addText(inputText, textStyle);
        activity.usingToolImage.setImageResource(R.drawable.ic_text);
    }
}
