/*
 * Relays press, release and cancel of the do button to the owner's pager controller. A release
 * inside the button while the intro is active also completes the intro and hides its click
 * container.
 */
package com.valvidor.donote.controller;

import android.view.View;

import com.valvidor.donote.R;
import com.valvidor.lib.dolib.view.TouchLocation;
import com.valvidor.lib.dolib.view.noop.EmptyViewListener;

class DoButtonListener extends EmptyViewListener {

    final NotePagerRecipeController owner;

    DoButtonListener(NotePagerRecipeController n) {
        owner = n;
    }

    @Override
    public void onReleased(TouchLocation location) {
        // Relay to the pager controller
        owner.pagerController.onDoReleased(location);

        // One time action
        if (owner.nuxActive && location.equals(TouchLocation.WITHIN)) {
            // Fires on every such release while nuxActive holds, since this listener never clears
            // the flag.
            owner.pagerController.onNuxCompleted();
            owner.findView(R.id.note_pager_nux_click_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPressed(TouchLocation location) {
        owner.pagerController.onDoPressed(location);
    }

    @Override
    public void onCancelled() {
        owner.pagerController.onDoCancelled();
    }
}
