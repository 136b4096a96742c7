// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback), written from this app's calls.
package com.lzy.okgo.callback;

/**
 * Hands the reply body over as text.
 */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
