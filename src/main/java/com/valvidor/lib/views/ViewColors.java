/*
 * Drops the alpha channel and keeps red, green and blue, so a half-transparent colour becomes
 * fully opaque.
 */
package com.valvidor.lib.views;

import android.graphics.Color;

public final class ViewColors {

    /**
     * The opaque form of a view's colour.
     */
    public static int fromColor(int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }
}
