/*
 * Splits each touch on the overlay between the note field and its scroll view. A gesture that
 * stays within touch slop goes to the field, shifted by the scroll offset; once it moves past slop
 * the field gets a cancel instead. A mostly horizontal move past slop stops feeding the scroll
 * view and calls scrollToCursor. onTouch always returns false.
 */
package com.valvidor.donote.controller;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

class NoteTouchListener implements View.OnTouchListener {

    final NoteBackgroundController owner;

    private float touchSlop;
    private boolean moved;
    private boolean horizontalSwipe;
    private float downX;
    private float downY;
    private ScrollView scrollView;

    NoteTouchListener(NoteBackgroundController nbc, ScrollView s) {
        owner = nbc;
        moved = false;
        horizontalSwipe = false;
        scrollView = s;
        // Touch slop in pixels, scaled for the screen density.
        touchSlop = ViewConfiguration.get(nbc.context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                // Reset on each down, so one gesture's state does not carry into the next.
                moved = false;
                horizontalSwipe = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float updatedDeltaX = Math.abs(e.getX() - downX);
                float updatedDeltaY = Math.abs(e.getY() - downY);
                // Horizontal only when the x distance beats the y distance and also passes slop;
                // with a slop of 16, 20 across and 5 down is a swipe, but 10 across and 2 down is
                // not even a move.
                if (updatedDeltaX > updatedDeltaY) {
                    if ((updatedDeltaX > touchSlop)) {
                        horizontalSwipe = true;
                    }
                }
                // Recomputed from the down point on every move, so coming back within slop clears
                // it, while horizontalSwipe stays set for the rest of the gesture.
                moved = (updatedDeltaX > touchSlop || updatedDeltaY > touchSlop);
                break;
        }

        if (moved || horizontalSwipe) {
            sendCancelEvent(e);
        } else {
            owner.noteEditText.onTouchEvent(offsetEvent(e));
        }

        if (!horizontalSwipe) {
            scrollView.onTouchEvent(e);
        } else {
            owner.scrollToCursor();
        }

        return false;
    }

    private void sendCancelEvent(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        owner.noteEditText.onTouchEvent(cancel);
    }

    private MotionEvent offsetEvent(MotionEvent event) {
        MotionEvent updatedEvent = MotionEvent.obtain(event);
        // Adds the scroll offset to map the overlay's coordinates into the field's own
        // coordinates.
        updatedEvent.setLocation(event.getX() + scrollView.getScrollX(), event.getY() + scrollView.getScrollY());
        return updatedEvent;
    }
}
