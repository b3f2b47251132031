/*
 * Wraps one private preferences file named config; each getter supplies the default for a missing
 * key and each setter writes one change.
 */
package com.melvidor.gps365.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file. A missing key reads as "", 0 or false.
 */
public class SharedPreferenceUtil {

    private static final String NAME = "config";
    private final SharedPreferences sp;

    public SharedPreferenceUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * For keys where 0 is a real value, the caller chooses the default that means missing.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // get right after sees it.
        sp.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
