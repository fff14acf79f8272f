/*
 * Reads the dictation-mode flag from the app's preference namespace through Prefs, false by
 * default.
 */
package com.valvidor.donote;

import android.content.Context;

import com.valvidor.lib.Prefs;

public final class DictationPrefs {

    public static boolean isDictationMode(Context context) {
        return Prefs.getBoolean(context, "com.valvidor.donote.PREFS", "com.valvidor.donote.DICTATION_MODE", false);
    }
}
