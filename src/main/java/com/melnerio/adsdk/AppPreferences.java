/*
 * Singleton wrapper over the private SharedPreferences file pref_settings with typed reads and
 * writes. Missing keys read as 0 or false. Writes go through apply(), so a following read sees
 * them at once while the disk write happens later.
 */
package com.melnerio.adsdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; later calls ignore their argument and get that same
     * instance.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    private static AppPreferences instance;

    private SharedPreferences.Editor edit() {
        return context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // Each put opens its own editor and applies a single value.
        AppPreferences.getInstance(context).edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        AppPreferences.getInstance(context).edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return AppPreferences.getInstance(context).preferences().getLong(key, 0);
    }

    public boolean getBoolean(String key) {
        return AppPreferences.getInstance(context).preferences().getBoolean(key, false);
    }

    public int getInt(String key) {
        return AppPreferences.getInstance(context).preferences().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        AppPreferences.getInstance(context).edit().putInt(key, value).apply();
    }
}
