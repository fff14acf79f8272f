/*
 * Enum with one constant for each app, DO_BUTTON and DO_NOTE.
 */
package com.valvidor.lib;

/**
 * The apps that share this library.
 */
public enum DoApp {
    DO_BUTTON, DO_NOTE
}
