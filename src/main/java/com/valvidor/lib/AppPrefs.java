/*
 * Keeps one int, the day of the last update check, in a preference file of its own, through Prefs.
 */
package com.valvidor.lib;

import android.content.Context;

/**
 * App-wide values kept on the device.
 */
public final class AppPrefs {

    private static final String PREFS_NAME = "com.valvidor.lib.PREFS";
    private static final String KEY_LAST_UPDATE_CHECK_DAY = "com.valvidor.lib.LAST_UPDATE_CHECK_DAY";

    public static int getLastUpdateCheckDay(Context context) {
        // Returns 0 when nothing has been stored yet.
        return Prefs.get(context, PREFS_NAME, KEY_LAST_UPDATE_CHECK_DAY, 0);
    }

    public static void setLastUpdateCheckDay(Context context, int day) {
        Prefs.put(context, PREFS_NAME, KEY_LAST_UPDATE_CHECK_DAY, day);
    }
}
