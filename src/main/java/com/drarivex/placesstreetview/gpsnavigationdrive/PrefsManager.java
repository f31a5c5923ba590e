/*
 * Thin wrapper for string values in the private SharedPreferences file named "prefs"; every with()
 * call builds a new wrapper, and all wrappers read and write that same file.
 */
package com.drarivex.placesstreetview.gpsnavigationdrive;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    private static final String PREFS_NAME = "prefs";
    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PrefsManager with(Context context) {
        return new PrefsManager(context);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void save(String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }
}
