/*
 * Wraps the two sign-up endpoints. Both send the same email and password body, built fresh by
 * form, and both go without a session token. Only register expects a Token back.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.object.Token;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-up calls: validate the form, then register the user.
 */
public class UserApi {

    private final Context context;

    public UserApi(Context context) {
        this.context = context;
    }

    public void validate(String email, String password, Callback<Void> callback) {
        // The null token makes the request without a session.
        new ApiRequest<>(context, null, "POST", "users/validate", form(email, password), Void.class, callback).execute();
    }

    public void register(String email, String password, Callback<Token> callback) {
        // The response is parsed into a Token, which the callback receives.
        new ApiRequest<>(context, null, "POST", "users", form(email, password), Token.class, callback).execute();
    }

    private static Map<String, String> form(String email, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        return body;
    }
}
