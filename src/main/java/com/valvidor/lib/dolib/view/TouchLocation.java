/*
 * Passed to ViewListener press and release calls; AnimatedButton passes WITHIN on every press.
 */
package com.valvidor.lib.dolib.view;

/**
 * Where a touch on a button ended: inside its bounds or outside them.
 */
public enum TouchLocation {
    WITHIN, OUTSIDE
}
