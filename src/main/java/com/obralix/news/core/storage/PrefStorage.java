/*
 * Stores non-empty string values in the app's default SharedPreferences; init must run first to
 * obtain them.
 */
package com.obralix.news.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefStorage implements Storage {
    private SharedPreferences preferences;

    public void put(String key, String value) {
        if (value == null || value.isEmpty()) return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but get sees the new value at once.
        editor.apply();
    }

    /**
     * True only when the key exists and get returns a non-null string.
     */
    public boolean contains(String key) {
        return preferences.contains(key) && get(key) != null;
    }

    public String get(String key) {
        // A key holding a non-string value makes getString throw ClassCastException.
        if (preferences.contains(key)) return preferences.getString(key, null);
        return null;
    }

    public Storage init(Context ctx) {
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        return this;
    }
}
