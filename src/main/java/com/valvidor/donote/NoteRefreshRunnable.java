/*
 * Deferred task that calls refreshNote on the activity held by the owning PagerListener.
 */
package com.valvidor.donote;

class NoteRefreshRunnable implements Runnable {

    final PagerListener parent;

    NoteRefreshRunnable(PagerListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.refreshNote();
    }
}
