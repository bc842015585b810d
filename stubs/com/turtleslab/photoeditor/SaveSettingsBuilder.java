// Small working replacement of the photo-editing library com.turtleslab.photoeditor for this app.
package com.turtleslab.photoeditor;

public class SaveSettingsBuilder {
    private boolean clearViews;
    private boolean transparency;

    public SaveSettingsBuilder setClearViewsEnabled(boolean clearViews) {
        this.clearViews = clearViews;
        return this;
    }

    public SaveSettingsBuilder setTransparencyEnabled(boolean transparency) {
        this.transparency = transparency;
        return this;
    }

    public SaveSettings build() {
        return new SaveSettings(clearViews, transparency);
    }
}
