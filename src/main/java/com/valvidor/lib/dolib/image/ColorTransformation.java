/*
 * With circle false the circle is transparent, so only the tinted image remains; with circle true
 * the image sits on a white disc.
 */
package com.valvidor.lib.dolib.image;

import android.graphics.Color;

import com.valvidor.lib.dolib.graphics.ButtonTransformation;

/**
 * Tints the image in one colour, on a white circle when circle is set.
 */
public class ColorTransformation extends ButtonTransformation {

    public ColorTransformation(int color, boolean circle) {
        super(circle ? Color.WHITE : Color.TRANSPARENT, true, color);
    }
}
