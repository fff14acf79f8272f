/*
 * Sends one JSON HTTP request and returns the parsed reply to a Callback. execute queues run on
 * one background thread shared by every request, so requests run one at a time in the order they
 * were queued. run writes the body, reads the status and reply text, and posts deliver to the main
 * thread. deliver then chooses between success, an error reply and no reply.
 */
package com.valvidor.lib.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvidor.lib.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One JSON request to the API, signed with the user's token. It runs off the main thread and
 * answers its callback on the main thread.
 */
public class ApiRequest<T> implements Runnable {

    /**
     * The API base URL is the system property "com.valvidor.api", else the api_base_url string.
     */
    public static final String PROPERTY_BASE_URL = "com.valvidor.api";

    /**
     * All instances share one thread, so a slow request delays every later one.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    private final String url;
    private final String method;
    private final Object body;
    private final String token;
    private final Type type;
    private final Callback<T> callback;
    private HttpURLConnection response;

    public ApiRequest(Context context, String token, String method, String path, Object body, Type type, Callback<T> callback) {
        this.url = System.getProperty(PROPERTY_BASE_URL, context.getString(R.string.api_base_url)) + path;
        this.method = method;
        this.body = body;
        this.token = token;
        this.type = type;
        this.callback = callback;
    }

    public void execute() {
        executor.execute(this);
    }

    /**
     * The raw HTTP response, or null when the server gave no reply.
     */
    public HttpURLConnection getResponse() {
        return response;
    }

    @Override
    public void run() {
        int status = 0;
        String text = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                // Sent only when there is a token, so requests made before sign-in go out
                // unsigned.
                connection.setRequestProperty("Authorization", "Token " + token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                // try-with-resources closes the stream, which ends the body, before the status is
                // read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            // Set only once a status has been read; deliver uses it to tell a server answer from a
            // failed connection.
            response = connection;
            // A status of 400 or above has its body on the error stream, which can be null; in
            // that case the reply is empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            text = in == null ? "" : read(in);
        } catch (IOException e) {
            // The exception's message becomes the reply, and it can be null.
            text = e.getMessage();
        }
        final int statusCode = status;
        final String reply = text;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(statusCode, reply);
            }
        });
    }

    private void deliver(int statusCode, String reply) {
        if (response != null && statusCode < 400) {
            // Passing Void.class as the type skips parsing, so a success with an empty body yields
            // null data.
            T data = type == Void.class ? null : gson.<T>fromJson(reply, type);
            callback.onSuccess(this, data);
        } else if (response != null) {
            // The message is the errors list when the body has one, and the whole body otherwise.
            callback.onFailure(new ApiError(this, statusCode, errorMessage(reply), new StringBuffer(reply)));
        } else {
            callback.onFailure(new ApiError(this, statusCode, reply, null));
        }
    }

    /**
     * The "errors" list of an error body, joined as it stands in the JSON: "a","b" gives a","b.
     */
    private static String errorMessage(String reply) {
        try {
            // For a body {"errors":["a","b"]} this returns a","b. A non-object, or an object
            // without errors, falls through to return the whole reply.
            JsonElement json = JsonParser.parseString(reply);
            if (json.isJsonObject() && ((JsonObject) json).has("errors")) {
                List<String> errors = new ArrayList<>();
                for (JsonElement error : ((JsonObject) json).getAsJsonArray("errors")) {
                    errors.add(error.getAsString());
                }
                return String.join("\",\"", errors);
            }
        } catch (RuntimeException e) {
            // Not JSON: the body is the message.
        }
        return reply;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Stops at -1, the end of the stream; read returns 0 only for an empty buffer, which this
        // one never is.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // Bytes are decoded only after all of them are read, so multi-byte characters split across
        // reads stay whole.
        return out.toString("UTF-8");
    }
}
