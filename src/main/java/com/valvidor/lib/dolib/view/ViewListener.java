/*
 * Only reset, attach and detach must be implemented; press, release and cancel default to doing
 * nothing.
 */
package com.valvidor.lib.dolib.view;

public interface ViewListener {

    void onReset();

    void onAttached(ListenableView view);

    void onDetached(ListenableView view);

    default void onPressed(TouchLocation location) {
    }

    default void onReleased(TouchLocation location) {
    }

    default void onCancelled() {
    }
}
