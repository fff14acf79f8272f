/*
 * Static wrappers over android.util.Log that tag every message with Do, at info or error level.
 */
package com.valvidor.lib.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Do";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
