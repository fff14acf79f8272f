/*
 * Note input modes; NoteBackgroundController starts in KEYBOARD and isVoiceMode tests for VOICE.
 */
package com.valvidor.donote.controller;

enum InputMode {
    VOICE, KEYBOARD
}
