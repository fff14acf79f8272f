package com.valvidor.donote.views;

import android.animation.ValueAnimator;

/**
 * Moves the view from its place toward (deltaX, deltaY) by multiplying each by the animated
 * fraction, so the animator's 1-to-0 values are never read. At fraction 0.5 with deltaX 200, the
 * view sits 100 px right.
 */
class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimatedObservableScrollView view;
    final int deltaX;
    final int deltaY;

    TranslationUpdateListener(AnimatedObservableScrollView view, int deltaX, int deltaY) {
        this.view = view;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.setTranslationX(deltaX * animation.getAnimatedFraction());
        view.setTranslationY(deltaY * animation.getAnimatedFraction());
    }
}
