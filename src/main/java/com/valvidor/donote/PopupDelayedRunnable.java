/*
 * Deferred task that reloads the controller; PopupPreDrawListener posts it in dictation mode after
 * building the popup.
 */
package com.valvidor.donote;

class PopupDelayedRunnable implements Runnable {

    final PopupPreDrawListener parent;

    PopupDelayedRunnable(PopupPreDrawListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.controller.reload();
    }
}
