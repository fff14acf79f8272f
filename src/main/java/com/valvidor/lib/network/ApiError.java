/*
 * Value object built by ApiRequest.deliver. With no server reply, the status code is 0, the
 * message is the exception's message and the body is null. Otherwise, the message is the parsed
 * error text and the body is the full reply.
 */
package com.valvidor.lib.network;

/**
 * A failed API request: the server's message and body, or no response when no reply came.
 */
public class ApiError {

    private final ApiRequest response;
    private final int statusCode;
    private final CharSequence message;
    private final StringBuffer body;

    ApiError(ApiRequest response, int statusCode, CharSequence message, StringBuffer body) {
        this.response = response;
        this.statusCode = statusCode;
        this.message = message;
        this.body = body;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ApiRequest getResponse() {
        return response;
    }

    public StringBuffer getBody() {
        return body;
    }
}
