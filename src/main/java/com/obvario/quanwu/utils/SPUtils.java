/*
 * Wraps one private SharedPreferences file named "quanwu", looked up through the application
 * context on each call. get picks the typed getter from the class of the default, and save picks
 * the typed putter from the class of the value. A key must therefore be read with a default of the
 * type it was saved as.
 */
package com.obvario.quanwu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvario.quanwu.app.QuanWuApplication;

/**
 * The app's shared preferences; the type of a value follows the default or the saved object.
 */
public class SPUtils {
    private static final String NAME = "quanwu";

    private static SharedPreferences sp() {
        return QuanWuApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = sp();
        Object value;
        if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            value = sp.getFloat(key, (Float) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else {
            // A null or String default lands here; any other default type fails the String cast.
            value = sp.getString(key, (String) def);
        }
        return (T) value;
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other objects, such as a Double, are stored as their toString text; a null value
            // makes SharedPreferences remove the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but the next get already sees the new value.
        editor.apply();
    }
}
