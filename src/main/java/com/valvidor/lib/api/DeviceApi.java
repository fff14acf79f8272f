/*
 * Sends the device's push registration to the API as a POST to "devices", signed with the
 * session's current token.
 */
package com.valvidor.lib.api;

import android.content.Context;

import com.valvidor.lib.network.ApiRequest;
import com.valvidor.lib.network.Callback;
import com.valvidor.lib.session.Session;

import java.util.HashMap;
import java.util.Map;

public class DeviceApi {

    private final Context context;

    public DeviceApi(Context context) {
        this.context = context;
    }

    /**
     * Registers the device's push id for the signed-in user.
     */
    public void register(String apid, String appId, Callback<Void> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("apid", apid);
        body.put("appId", appId);
        // Void.class: the response carries no body worth parsing, and the callback only learns
        // whether the request succeeded.
        new ApiRequest<>(context, Session.getInstance(context).getToken(), "POST", "devices", body, Void.class, callback).execute();
    }
}
