package com.melnerio.adsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide wrapper over the "pref_settings" preferences file. Missing keys read as 0 or false.
 */
public class AppPreferences {
    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Keeps the first context it is given. Passing an activity the first time holds that activity
     * for the life of the process. Not synchronized.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private static AppPreferences instance;

    private SharedPreferences.Editor edit2() {
        return context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    /**
     * Writes use apply, so they are asynchronous on disk but visible to reads right away.
     */
    public void putLong2(String key, long value) {
        AppPreferences.getInstance(context).edit2().putLong(key, value).apply();
    }

    public void putBoolean2(String boolean2, boolean b) {
        AppPreferences.getInstance(context).edit2().putBoolean(boolean2, b).apply();
    }

    public long getLong2(String value) {
        return AppPreferences.getInstance(context).preferences().getLong(value, 0);
    }

    public boolean getBoolean2(String boolean2) {
        return AppPreferences.getInstance(context).preferences().getBoolean(boolean2, false);
    }

    public int getInt2(String s) {
        return AppPreferences.getInstance(context).preferences().getInt(s, 0);
    }

    public void putInt2(String key, int value) {
        AppPreferences.getInstance(context).edit2().putInt(key, value).apply();
    }
}
