/*
 * Immutable pair of a field name and its message; a null message marks a field that passed, and
 * hasError reports that as false.
 */
package com.valvidor.lib.util;

/**
 * The first field that failed validation, and why.
 */
public class ValidationError {

    private final String field;
    private final String error;

    public ValidationError(String field, String error) {
        this.field = field;
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    public String getField() {
        return field;
    }

    public String getError() {
        return error;
    }
}
