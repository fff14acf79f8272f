/*
 * Applies each frame of a float animator to the do button's X and Y scale together, so the button
 * grows or shrinks evenly; setDoButtonShown attaches it.
 */
package com.valvidor.donote.controller;

import android.animation.ValueAnimator;

class ButtonScaleListener implements ValueAnimator.AnimatorUpdateListener {

    final NotePagerRecipeController owner;

    ButtonScaleListener(NotePagerRecipeController n) {
        owner = n;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        owner.doButton.setScaleX(value);
        owner.doButton.setScaleY(value);
    }
}
