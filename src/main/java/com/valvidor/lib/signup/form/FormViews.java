/*
 * Holds the sign-up form's email and password fields, so validation can set or clear errors on
 * both together.
 */
package com.valvidor.lib.signup.form;

import android.widget.EditText;

/**
 * The fields of the sign-up form.
 */
public class FormViews {

    public final EditText emailField;
    public final EditText passwordField;

    public FormViews(EditText emailField, EditText passwordField) {
        this.emailField = emailField;
        this.passwordField = passwordField;
    }
}
