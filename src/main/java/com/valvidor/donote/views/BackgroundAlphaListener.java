package com.valvidor.donote.views;

import android.animation.ValueAnimator;

/**
 * Sets the view's background alpha to each frame's value. The value is cast to Integer, so it only
 * fits an ofInt animator, and the view needs a non-null background.
 */
class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimatedObservableScrollView view;

    BackgroundAlphaListener(AnimatedObservableScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.getBackground().setAlpha((Integer) animation.getAnimatedValue());
    }
}
