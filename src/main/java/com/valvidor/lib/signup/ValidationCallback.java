/*
 * Handles the reply to a validate request for the sign-up form. Success tracks an event, tells the
 * flow to proceed and clears errors on the email and password fields. On failure, the flow's
 * default error is shown when there is no response or the body cannot be read as a UserValidation.
 * Otherwise FormUtils.validate maps the parsed result onto the form, and the failed field and
 * error are tracked.
 */
package com.valvidor.lib.signup;

import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valvidor.lib.analytics.Analytics;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.object.UserValidation;
import com.valvidor.lib.signup.form.FormViews;
import com.valvidor.lib.util.FormState;
import com.valvidor.lib.util.FormUtils;
import com.valvidor.lib.util.ValidationError;

import java.util.HashMap;
import java.util.Map;

/**
 * Class that handles the result of the validate call
 */
class ValidationCallback implements Callback<Void> {

    final SignUpFlow flow;
    final FormViews form;
    final FormState formState;
    /**
     * Passed through unchanged to FormUtils.validate, together with formState.
     */
    final boolean fromSignUp;

    ValidationCallback(SignUpFlow flow, FormViews form, FormState formState, boolean fromSignUp) {
        this.flow = flow;
        this.form = form;
        this.formState = formState;
        this.fromSignUp = fromSignUp;
    }

    @Override
    public void onSuccess(ApiRequest request, Void data) {
        Analytics.getInstance(flow.context).track("validate_success");
        flow.proceed();

        FormUtils.clearErrors(new EditText[]{form.emailField, form.passwordField});
    }

    @Override
    public void onFailure(ApiError error) {
        // With no inner response object there is nothing to parse, so the default error is shown
        // and no analytics event is sent.
        if (error.getResponse().getResponse() == null) {
            flow.showDefaultError();
            return;
        }

        // A null body ends the method with no error shown and no event tracked.
        StringBuffer buffer = error.getBody();
        if (buffer != null) {
            UserValidation data;
            try {
                data = new Gson().fromJson(buffer.toString(), UserValidation.class);
            } catch (JsonSyntaxException e) {
                data = null;
            }
            // Gson returns null for an empty body, and a body that is not JSON (a proxy's error
            // page) is taken as none, so both replies fall back to the default error.
            if (data == null) {
                flow.showDefaultError();
                return;
            }

            // FormUtils.validate gets the form, the parsed data, formState, fromSignUp and
            // flow.showErrors, and returns the ValidationError used only for tracking here; it can
            // be null.
            ValidationError e = FormUtils.validate(form, data, formState, fromSignUp, flow.showErrors);
            Map<String, String> properties = new HashMap<>();
            // When e is null or reports no error, properties stays empty and validate_failed is
            // still tracked, just without field and error.
            if (e != null && e.hasError()) {
                properties.put("field", e.getField());
                properties.put("error", e.getError());
            }

            Analytics.getInstance(flow.context).track("validate_failed", properties);
        }
    }
}
