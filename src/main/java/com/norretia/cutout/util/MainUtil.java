/*
 * Wraps one private SharedPreferences file named "cutout" in a single shared instance with typed
 * getters and setters.
 */
package com.norretia.cutout.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class MainUtil {

    private static final MainUtil INSTANCE = new MainUtil();
    /**
     * Null until init runs. Every getter and setter dereferences it, so init must be called first.
     */
    private SharedPreferences sp;

    public static MainUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sp = context.getSharedPreferences("cutout", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Missing keys read as "" rather than null.
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background; the result of the
        // write is not reported.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        // Missing keys read as 0.
        return sp.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
