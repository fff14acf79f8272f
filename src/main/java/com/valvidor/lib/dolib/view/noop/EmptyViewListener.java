/*
 * Implements ViewListener with empty reset, attach and detach handlers, for places that need a
 * listener where nothing should react.
 */
package com.valvidor.lib.dolib.view.noop;

import com.valvidor.lib.dolib.view.ListenableView;
import com.valvidor.lib.dolib.view.ViewListener;

public class EmptyViewListener implements ViewListener {

    @Override
    public void onReset() {
    }

    @Override
    public void onAttached(ListenableView view) {
    }

    @Override
    public void onDetached(ListenableView view) {
    }
}
