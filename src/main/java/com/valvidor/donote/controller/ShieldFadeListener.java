/*
 * Takes the intro shield out of layout when its fade-out ends, since fill-after alpha only hides
 * it from view; the start and repeat callbacks do nothing.
 */
package com.valvidor.donote.controller;

import android.view.View;
import android.view.animation.Animation;

class ShieldFadeListener implements Animation.AnimationListener {

    final NotePagerRecipeController owner;
    final View view;

    ShieldFadeListener(NotePagerRecipeController o, View v) {
        owner = o;
        view = v;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
