/*
 * Turns the server's UserValidation into errors for each field. It records them in a FormState,
 * can show them on the form's EditTexts, and returns a ValidationError for the first failing
 * field.
 */
package com.valvidor.lib.util;

import android.widget.EditText;

import com.valvidor.lib.object.UserValidation;
import com.valvidor.lib.signup.form.FormViews;

public final class FormUtils {

    /**
     * Marks the fields that the server's validation names and returns the first of them. A taken
     * email is an error only when signing up. The errors are shown only when showErrors is set.
     */
    public static ValidationError validate(FormViews form, UserValidation data, FormState state, boolean fromSignUp, boolean showErrors) {
        state.emailError = first(data.email);
        // Outside sign-up, a first email message that contains "taken" is dropped; for example, a
        // taken email while signing in leaves emailError null.
        if (!fromSignUp && state.emailError != null && state.emailError.contains("taken")) {
            state.emailError = null;
        }
        state.passwordError = first(data.password);

        // The state is written even when errors are hidden, so callers can read the result without
        // the form changing.
        if (showErrors) {
            form.emailField.setError(state.emailError);
            form.passwordField.setError(state.passwordError);
        }

        if (state.emailError != null) {
            return new ValidationError("email", state.emailError);
        }
        // Reached whenever email passed, even if password passed too, so a clean form still gets a
        // ValidationError whose hasError is false.
        return new ValidationError("password", state.passwordError);
    }

    public static void clearErrors(EditText[] fields) {
        for (EditText field : fields) {
            field.setError(null);
        }
    }

    private static String first(String[] errors) {
        // Only the first message for each field is kept, and both a null array and an empty array
        // mean no error.
        return errors == null || errors.length == 0 ? null : errors[0];
    }
}
