/*
 * Applies each exit frame: the value, running from 1 down to 0.75, sets both scales while alpha is
 * one minus the fraction, so at fraction 0.5 the scale is 0.875 and alpha is 0.5.
 */
package com.valvidor.donote;

import android.animation.ValueAnimator;

class WidgetExitUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WidgetActivity activity;

    WidgetExitUpdateListener(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (Float) animation.getAnimatedValue();
        activity.rootView.setScaleX(val);
        activity.rootView.setScaleY(val);
        activity.rootView.setAlpha(1 - animation.getAnimatedFraction());
    }
}
