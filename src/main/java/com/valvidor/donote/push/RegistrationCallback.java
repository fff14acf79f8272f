/*
 * Logs the outcome of the registration started by PushRegistrar.registerDevice; success and
 * failure both log at info level, and the ApiError's details are not logged.
 */
package com.valvidor.donote.push;

import com.valvidor.lib.log.Logger;
import com.valvidor.lib.network.ApiError;
import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;

final class RegistrationCallback implements Callback<Void> {
    @Override
    public void onSuccess(ApiRequest apiRequest, Void aVoid) {
        Logger.info("Successfully registered device for mobile app: 20");
    }

    @Override
    public void onFailure(ApiError apiError) {
        Logger.info("Failed to register device for mobile app: 20");
    }
}
