/*
 * Tracks the first run as one boolean in a preference file of its own. An absent key counts as a
 * first run, and completion stores false, which this class never sets back.
 */
package com.valvidor.lib;

import android.content.Context;

public final class UserSettings {

    private static final String PREFS_NAME = "com.valvidor.lib.USER_SETTINGS";
    private static final String KEY_FIRST_RUN = "com.valvidor.lib.FIRST_RUN";

    /**
     * True until the first-run hints have been completed.
     */
    public static boolean isFirstRun(Context context) {
        return Prefs.getBoolean(context, PREFS_NAME, KEY_FIRST_RUN, true);
    }

    public static void setFirstRunCompleted(Context context) {
        Prefs.put(context, PREFS_NAME, KEY_FIRST_RUN, false);
    }
}
