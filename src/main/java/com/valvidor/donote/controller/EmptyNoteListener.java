/*
 * Default NoteListener held by NoteBackgroundController; it only keeps its owner and adds no
 * behavior.
 */
package com.valvidor.donote.controller;

import com.valvidor.donote.listener.NoteListener;

class EmptyNoteListener implements NoteListener {

    final NoteBackgroundController owner;

    EmptyNoteListener(NoteBackgroundController noteBackgroundController) {
        owner = noteBackgroundController;
    }
}
