/*
 * Runs the sign-up steps from a button click. onClick sends the form's email and password to
 * UserApi.validate with a ValidationCallback, and proceed sends the same fields to
 * UserApi.register with a RegisterCallback. onRegisterSuccess stores the token in the Session and
 * then tells the listener. Both callbacks receive this flow, so they can call its package-private
 * methods.
 */
package com.valvidor.lib.signup;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valvidor.lib.StringIds;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.object.Token;
import com.valvidor.lib.session.Session;
import com.valvidor.lib.signup.form.FormViews;
import com.valvidor.lib.signup.listener.CompletionListener;
import com.valvidor.lib.util.FormState;

/**
 * Signs a new user up: the form is validated by the API, then the user is registered and the
 * token kept in the session. The listener hears when the user is signed in.
 */
public class SignUpFlow implements View.OnClickListener {

    final Context context;
    final boolean showErrors = true;

    final FormViews form;
    private final FormState formState = new FormState();
    private final UserApi userApi;
    private final CompletionListener listener;

    public SignUpFlow(Context context, FormViews form, CompletionListener listener) {
        this.context = context;
        this.form = form;
        this.listener = listener;
        this.userApi = new UserApi(context);
    }

    /**
     * The sign-up button: asks the API to validate the form.
     */
    @Override
    public void onClick(View view) {
        // Field values are read at click time, not when the flow is built.
        userApi.validate(email(), password(), new ValidationCallback(this, form, formState, true));
    }

    void proceed() {
        // Reads the fields again, so any edits made after validation was sent go into
        // registration.
        userApi.register(email(), password(), new RegisterCallback(this, userApi));
    }

    void onRegisterSuccess(Context context, UserApi userApi, Token token) {
        // The token is stored before the listener hears, so isLoggedIn is already true when
        // onComplete runs.
        Session.getInstance(context).setToken(token.token);
        listener.onComplete();
    }

    void showError(String message) {
        // Shown as a long toast in the flow's context.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    void showDefaultError() {
        showError(context.getString(StringIds.login_msg_error_problem));
    }

    private String email() {
        return form.emailField.getText().toString();
    }

    private String password() {
        return form.passwordField.getText().toString();
    }
}
