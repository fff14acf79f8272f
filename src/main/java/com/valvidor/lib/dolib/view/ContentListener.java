/*
 * Lets the owner of an AnimatedButton veto a release inside the button.
 */
package com.valvidor.lib.dolib.view;

public interface ContentListener {

    /**
     * Asked before a release inside the button counts; false cancels it.
     */
    boolean hasContent();
}
