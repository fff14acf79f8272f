/*
 * A callback with no arguments, for signalling that a piece of work has finished.
 */
package com.valvidor.lib.signup.listener;

public interface CompletionListener {

    void onComplete();
}
