/*
 * Holds one medium sans-serif Typeface per process; it is created together with the single
 * instance and never replaced.
 */
package com.valvidor.lib.views;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typeface, for text that is drawn by hand.
 */
public final class TypefaceProvider {

    private static TypefaceProvider instance;

    private final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    /**
     * Creates the instance on first use; synchronized, so concurrent first calls still create only
     * one.
     */
    public static synchronized TypefaceProvider getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceProvider();
        }
        return instance;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
