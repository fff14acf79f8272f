/*
 * Undoes the changes a reveal made once the translation animation ends. Scale and translation
 * return to identity, and the text and button show again. The circle is cleared and revealing is
 * set false so dispatchDraw stops drawing it.
 */
package com.valvidor.donote.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.EditText;

class RevealEndListener extends AnimatorListenerAdapter {

    final AnimatedObservableScrollView view;
    final EditText text;
    final View target;

    RevealEndListener(AnimatedObservableScrollView view, EditText text, View target) {
        this.view = view;
        this.text = text;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        text.setAlpha(1f);
        target.setVisibility(View.VISIBLE);
        view.paint.setAlpha(0);
        view.radius = 0;
        view.invalidate();
        view.revealing = false;
    }

}
