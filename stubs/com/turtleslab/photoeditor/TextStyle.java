// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

import android.graphics.Color;
import android.widget.TextView;

/** Style of an added or edited text. */
public class TextStyle {
    private int textColor = Color.BLACK;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    void applyTo(TextView textView) {
        textView.setTextColor(textColor);
    }
}
