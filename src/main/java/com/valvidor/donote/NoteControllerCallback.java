/*
 * Reacts to controller events for the note activity by dismissing or closing its popup, clearing
 * input and scheduling delayed controller work through ControllerRefreshRunnable and
 * ControllerLoadRunnable on a Handler.
 */
package com.valvidor.donote;

import android.os.Handler;

import com.valvidor.lib.dolib.controller.callback.ControllerCallback;

class NoteControllerCallback extends ControllerCallback {

    final NoteActivity activity;

    NoteControllerCallback(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputCleared() {
        if (activity.controller.isExpanded()) {
            activity.controller.setExpanded(true, false);
        }
    }

    @Override
    public void onInputChanged() {
        // The popup is dismissed only when the activity marks it as shown; in dictation mode a
        // controller reload follows 350 ms later.
        if (activity.popupShown) {
            activity.popup.dismiss();
            if (DictationPrefs.isDictationMode(activity)) {
                new Handler().postDelayed(new ControllerRefreshRunnable(this), 350);
            }
        }
    }

    @Override
    public void onDoPressed(String sanitizedText) {
        // The text reaches showNote 500 ms after the press, on the looper of the thread that
        // created the Handler.
        new Handler().postDelayed(new ControllerLoadRunnable(this, sanitizedText), 500);
    }

    @Override
    public void onPageSelected(int page) {
        activity.controller.selectPage(page);
    }

    @Override
    public void onDoPerformed() {
        activity.closePopup();
        activity.controller.clearInput();
    }
}
