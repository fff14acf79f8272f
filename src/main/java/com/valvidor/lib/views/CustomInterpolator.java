/*
 * Maps 0 to 0 and 1 to 1; for example, an input of 0.5 gives 1 - 0.125 = 0.875.
 */
package com.valvidor.lib.views;

import android.view.animation.Interpolator;

/**
 * Fast start, soft stop: a cubic ease-out.
 */
public class CustomInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float t = 1f - input;
        return 1f - t * t * t;
    }
}
