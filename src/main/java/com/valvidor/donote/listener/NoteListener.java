/*
 * Marker interface for note callbacks; it declares no methods.
 */
package com.valvidor.donote.listener;

public interface NoteListener {
}
