/*
 * Darkens a colour by scaling the HSV value channel by 0.8, keeping hue, saturation and the
 * original alpha.
 */
package com.valvidor.lib.views;

import android.graphics.Color;

public final class ColorUtils {

    /**
     * The colour at 80% of its brightness.
     */
    public static int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
