/*
 * Plays the entrance: a 200 ms animator from 0.75 to 1 drives scale and fade through
 * WidgetEnterUpdateListener, and WidgetEnterEndListener schedules the title fade when the
 * animation ends.
 */
package com.valvidor.donote;

import android.animation.ValueAnimator;

class WidgetEnterAnimRunnable implements Runnable {

    final WidgetResizeRunnable parent;

    WidgetEnterAnimRunnable(WidgetResizeRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final ValueAnimator anim = ValueAnimator.ofFloat(0.75f, 1);
        anim.setDuration(200);
        anim.addUpdateListener(new WidgetEnterUpdateListener(this));
        anim.addListener(new WidgetEnterEndListener(this));
        anim.start();
    }
}
