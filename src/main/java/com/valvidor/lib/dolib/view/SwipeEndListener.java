/*
 * Forwards the end of an animator to the pager's tension listener as onTensionEnd, and does
 * nothing when no listener is set.
 */
package com.valvidor.lib.dolib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeEndListener extends AnimatorListenerAdapter {
    final SwipeViewPager pager;

    SwipeEndListener(SwipeViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (pager.tensionListener != null) {
            pager.tensionListener.onTensionEnd();
        }
    }
}
