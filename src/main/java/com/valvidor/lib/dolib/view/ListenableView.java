/*
 * Implemented by AnimatedButton, which calls each added listener on its touch and attach events.
 */
package com.valvidor.lib.dolib.view;

/**
 * A view that reports to ViewListeners.
 */
public interface ListenableView {

    void addButtonListener(ViewListener listener);
}
