/*
 * When the enter animation ends, reaches the activity through the runnable chain and asks it to
 * fade the title after its delay.
 */
package com.valvidor.donote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WidgetEnterEndListener extends AnimatorListenerAdapter {

    final WidgetEnterAnimRunnable parent;

    WidgetEnterEndListener(WidgetEnterAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        parent.parent.activity.showTitleDelayed();
    }
}
