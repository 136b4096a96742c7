// Stand-in for OkGo's Callback (com.lzy.okgo.callback), written from this app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives one request's events on the main thread: onStart, then onSuccess or onError, then
 * onFinish. convertResponse runs on OkHttp's thread and turns the raw reply into T; when it
 * throws, the reply reaches onError.
 */
public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
