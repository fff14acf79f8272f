/*
 * Each frame scales both axes to the animated value and shrinks the circle radius from size to
 * half of size. It also fades the circle from alpha 0 to 255 and fades the text as (1 - f)^5,
 * where f is the animated fraction.
 */
package com.valvidor.donote.views;

import android.animation.ValueAnimator;
import android.widget.EditText;

class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final AnimatedObservableScrollView view;
    final int size;
    final EditText text;

    RevealUpdateListener(AnimatedObservableScrollView view, int size, EditText text) {
        this.view = view;
        this.size = size;
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        view.setScaleX(scale);
        view.setScaleY(scale);

        /** Shrink the circle while fading it in **/
        view.radius = (int) (size - (size / 2) * animation.getAnimatedFraction());
        view.paint.setAlpha((int) (255 * animation.getAnimatedFraction()));

        /** Fade out message **/
        float alpha = (float) Math.pow((1f - animation.getAnimatedFraction()), 5);
        text.setAlpha(alpha);

        view.invalidate();
    }
}
