package com.evralix.vtshow.api;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an api call, delivered on the main thread. A network error or an unreadable body goes
 * to onFailure.
 */
public interface ResponseCallback<T> {
    void onSuccess(Response response, T result);

    void onFailure(Call call, Exception e);
}
