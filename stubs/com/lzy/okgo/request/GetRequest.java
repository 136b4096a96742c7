// Stand-in for OkGo's GetRequest (com.lzy.okgo.request), written from this app's calls.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super("GET", url);
    }
}
