package com.melnerio.photoeditor;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps itself so code without an activity can reach the app context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this runs; Android calls it before creating any activity.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }
}
