/*
 * Applies each enter frame: the animated value, running from 0.75 to 1, sets both scales, and the
 * animated fraction sets alpha, so at fraction 0.5 the view is at scale 0.875 and alpha 0.5.
 */
package com.valvidor.donote;

import android.animation.ValueAnimator;

class WidgetEnterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final WidgetEnterAnimRunnable parent;

    WidgetEnterUpdateListener(WidgetEnterAnimRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (Float) animation.getAnimatedValue();
        parent.parent.activity.rootView.setScaleX(val);
        parent.parent.activity.rootView.setScaleY(val);
        parent.parent.activity.rootView.setAlpha(animation.getAnimatedFraction());
    }
}
