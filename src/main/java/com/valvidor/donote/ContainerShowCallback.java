/*
 * Completion listener that holds a note activity and a container layout; when completion fires it
 * makes that layout visible through setContainerVisible.
 */
package com.valvidor.donote;

import android.widget.FrameLayout;

import com.valvidor.lib.signup.listener.CompletionListener;

class ContainerShowCallback implements CompletionListener {

    final NoteActivity activity;
    final FrameLayout layout;

    ContainerShowCallback(NoteActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onComplete() {
        activity.setContainerVisible(layout, true);
    }
}
