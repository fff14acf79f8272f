/*
 * ApiRequest.deliver calls exactly one of these methods per request.
 */
package com.valvidor.lib.network;

/**
 * Answer of an API request, always given on the main thread.
 */
public interface Callback<T> {

    void onSuccess(ApiRequest request, T data);

    void onFailure(ApiError error);
}
