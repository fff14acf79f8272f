/*
 * Deferred task that turns off swiping on the activity's pager before resetting it.
 */
package com.valvidor.donote;

class PagerResetRunnable implements Runnable {

    final NoteActivity activity;

    PagerResetRunnable(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pager.setSwipeEnabled(false);
        activity.pager.reset();
    }
}
