/*
 * Wraps one private SharedPreferences file that stores the token; each getInstance call makes a
 * new wrapper over the same file, so all instances see the same value.
 */
package com.valvidor.lib.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's API token, kept on the device.
 */
public final class Session {

    private static final String PREFS_NAME = "com.valvidor.lib.SESSION";
    private static final String KEY_TOKEN = "com.valvidor.lib.TOKEN";

    private final SharedPreferences prefs;

    private Session(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Session getInstance(Context context) {
        return new Session(context);
    }

    public boolean isLoggedIn() {
        // Signed in means a token is stored; setToken(null) removes the key, which signs the user
        // out.
        return getToken() != null;
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        // apply writes to disk in the background, but getToken sees the new value at once.
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }
}
