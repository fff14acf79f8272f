/*
 * Mutable holder that FormUtils.validate overwrites on every call; null means that field has no
 * error.
 */
package com.valvidor.lib.util;

/**
 * The server's verdict on each field of the form, as the last validation left it.
 */
public class FormState {
    public String emailError;
    public String passwordError;
}
