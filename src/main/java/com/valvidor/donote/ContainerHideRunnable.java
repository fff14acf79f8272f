/*
 * Hides the note pager container by looking it up on the note activity and passing it to
 * setContainerVisible with false.
 */
package com.valvidor.donote;

import android.widget.FrameLayout;

class ContainerHideRunnable implements Runnable {

    final NoteActivity activity;

    ContainerHideRunnable(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FrameLayout layout = (FrameLayout) activity.findViewById(R.id.note_pager_container);
        activity.setContainerVisible(layout, false);
    }
}
