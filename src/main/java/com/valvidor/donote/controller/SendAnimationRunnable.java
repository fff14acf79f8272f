/*
 * Starts the send reveal from the recipe's status dot: it turns the dot's window position into an
 * offset from the scroll view's center and asks the scroll view to run a reveal in the dot's color
 * over the note field.
 */
package com.valvidor.donote.controller;

import com.valvidor.donote.R;
import com.valvidor.lib.dolib.view.StatusDotView;
import com.valvidor.lib.views.ViewColors;

class SendAnimationRunnable implements Runnable {

    final NoteBackgroundController owner;
    final StatusDotView dot;

    SendAnimationRunnable(NoteBackgroundController nbc, StatusDotView dot) {
        owner = nbc;
        this.dot = dot;
    }

    public void run() {
        // Grab the location of the status dot
        int[] location = new int[2];
        dot.getLocationInWindow(location);

        // Find the center of the dot, relative to the center of the scroll view
        int x = location[0] + dot.getWidth() / 2;
        int y = location[1] + dot.getHeight() / 2;
        x -= owner.scrollView.getWidth() / 2;
        // A 20 px dot at window (100, 500) in a 400 by 800 scroll view gives x = 110 - 200 = -90
        // and y = 510 - 400 - 20 = 90.
        y = y - owner.scrollView.getHeight() / 2 - dot.getHeight();

        owner.scrollView.startRevealAnimation(
                ViewColors.fromColor(dot.getColor()),
                owner.noteEditText,
                x,
                y,
                dot.getDotSize() / 2,
                owner.findView(R.id.note_mask),
                new SendAnimationListener(this)
        );
    }

}
