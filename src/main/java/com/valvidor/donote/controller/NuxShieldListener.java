/*
 * Gives the intro shield its click handler only after the shield's fade-in ends; the handler
 * reaches pagerController through this listener's owner.
 */
package com.valvidor.donote.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class NuxShieldListener extends AnimatorListenerAdapter {

    final NotePagerRecipeController owner;
    final View shield;

    NuxShieldListener(NotePagerRecipeController n, View s) {
        owner = n;
        shield = s;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        shield.setOnClickListener(new ShieldClickListener(this));
    }
}
