/*
 * Brackets the send reveal: it sets sending when the reveal starts, so canDo refuses presses, and
 * when it ends it resets the note view, clears the text and the status dot, clears sending and
 * re-enables the do button.
 */
package com.valvidor.donote.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SendAnimationListener extends AnimatorListenerAdapter {

    final SendAnimationRunnable owner;

    SendAnimationListener(SendAnimationRunnable s) {
        owner = s;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.owner.sending = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.owner.resetNoteView();
        owner.owner.noteEditText.setText("");
        owner.dot.reset();
        owner.owner.sending = false;
        owner.owner.updateDoButton(true);
    }
}
