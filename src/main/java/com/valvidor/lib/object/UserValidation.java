/*
 * Each array holds the messages for that field and may be null when the field has none.
 */
package com.valvidor.lib.object;

/**
 * Body of a failed validate call: the messages for each field that has an error.
 */
public class UserValidation {
    public String[] email;
    public String[] password;
}
