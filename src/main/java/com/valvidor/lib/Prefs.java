/*
 * Thin static wrapper over SharedPreferences. Every call opens the named file privately and reads,
 * writes or removes keys in it. Writes use apply.
 */
package com.valvidor.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * Reads and writes values in a named preference file.
 */
public final class Prefs {

    private static SharedPreferences prefs(Context context, String file) {
        // MODE_PRIVATE; the platform hands back the same instance for the same file name.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int get(Context context, String file, String key, int defaultValue) {
        return prefs(context, file).getInt(key, defaultValue);
    }

    public static boolean get(Context context, String file, String key, boolean defaultValue) {
        return getBoolean(context, file, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        return prefs(context, file).getBoolean(key, defaultValue);
    }

    public static void put(Context context, String file, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context, file).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes the given keys from the file, or every key when keys is null.
     */
    public static void clear(Context context, String file, List<String> keys) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        // A null list wipes the whole file; an empty list removes nothing but still applies.
        if (keys == null) {
            editor.clear();
        } else {
            for (String key : keys) {
                editor.remove(key);
            }
        }
        // One apply covers every removal, so they land together.
        editor.apply();
    }
}
