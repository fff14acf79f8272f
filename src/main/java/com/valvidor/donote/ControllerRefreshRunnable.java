/*
 * Deferred task that reloads the note activity's controller, reached through the owning
 * NoteControllerCallback.
 */
package com.valvidor.donote;

class ControllerRefreshRunnable implements Runnable {

    final NoteControllerCallback parent;

    ControllerRefreshRunnable(NoteControllerCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.controller.reload();
    }
}
