// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

import android.view.View;

/** Events of the editor; the counts are the number of additions (views and strokes) shown. */
public interface OnPhotoEditorListener {
    void onEditTextRequested(View rootView, String text, int colorCode);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
