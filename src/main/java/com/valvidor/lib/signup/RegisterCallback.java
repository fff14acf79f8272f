/*
 * Receives the outcome of a register request: success records an analytics event and hands the
 * returned token to the sign-up flow, and failure records a failure event and shows one error
 * message through the flow.
 */
package com.valvidor.lib.signup;

import com.valvidor.lib.StringIds;
import com.valvidor.lib.analytics.Analytics;
import com.valvidor.lib.api.UserApi;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.object.Token;

/**
 * Class that handles the result of the register call
 */
class RegisterCallback implements Callback<Token> {

    /**
     * flow supplies the Context for analytics and strings and receives the outcome; userApi is
     * only passed on to onRegisterSuccess.
     */
    final SignUpFlow flow;
    final UserApi userApi;

    RegisterCallback(SignUpFlow flow, UserApi userApi) {
        this.flow = flow;
        this.userApi = userApi;
    }

    @Override
    public void onSuccess(ApiRequest request, Token data) {
        Analytics.getInstance(flow.context).track("register_success");
        flow.onRegisterSuccess(flow.context, userApi, data);
    }

    @Override
    public void onFailure(ApiError error) {
        Analytics.getInstance(flow.context).track("register_failure");

        // A null or empty message falls back to the generic problem string, and the null test also
        // keeps the toString() calls below from running on null.
        if (error.getMessage() != null && error.getMessage().toString().length() != 0) {
            // Status 500 and 503 also get the generic string instead of the server text.
            if (error.getStatusCode() != 500 && error.getStatusCode() != 503) {
                // Only the part before the first "," separator is shown: for a message Email
                // taken","Too short the user sees Email taken, and a message with no separator is
                // shown whole.
                String[] errors = error.getMessage().toString().split("\",\"");
                flow.showError(errors[0]);
            } else {
                flow.showError(flow.context.getString(StringIds.login_msg_error_problem));
            }
        } else {
            flow.showError(flow.context.getString(StringIds.login_msg_error_problem));
        }
    }
}
