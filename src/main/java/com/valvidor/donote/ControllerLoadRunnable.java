/*
 * Deferred task that asks the note activity's controller to show the given text, passing true,
 * reached through the owning callback's activity.
 */
package com.valvidor.donote;

class ControllerLoadRunnable implements Runnable {

    final NoteControllerCallback parent;
    final String text;

    ControllerLoadRunnable(NoteControllerCallback parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        parent.activity.controller.showNote(text, true);
    }
}
