// Stand-in for OkGo's Request (com.lzy.okgo.request.base), written from this app's calls: it
// collects what the app sets and sends it through OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One request. GET and DELETE send the string params in the query; POST and PUT send the upJson
 * text as application/json, or the params as a form (multipart when isMultipart(true) or a file
 * is given). Every request carries OkGo's common headers.
 */
public abstract class Request<T, R extends Request> {
    private final String method;
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private String json;
    private boolean multipart;

    protected Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return self();
    }

    public R params(HttpParams params) {
        files.putAll(params.files);
        return self();
    }

    public R params(String key, File file) {
        files.put(key, file);
        return self();
    }

    public R upJson(String json) {
        this.json = json;
        return self();
    }

    public R isMultipart(boolean multipart) {
        this.multipart = multipart;
        return self();
    }

    /**
     * Sends the request without blocking; the callback's events are posted to the main thread.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(() -> callback.onStart(this));
        }
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(main, callback, null, e);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                T body = null;
                Throwable error = null;
                // The HTTP status is not checked, so a 404 or 5xx reply is converted and reaches
                // onSuccess; OkGo instead reports a 404 or any 5xx reply through onError without
                // converting it.
                try (okhttp3.Response reply = raw) {
                    body = callback.convertResponse(reply);
                } catch (Throwable t) {
                    error = t;
                }
                deliver(main, callback, body, error);
            }
        });
    }

    private void deliver(Handler main, Callback<T> callback, T body, Throwable error) {
        main.post(() -> {
            try {
                if (error == null) {
                    callback.onSuccess(new Response<>(body, null));
                } else {
                    callback.onError(new Response<>(null, error));
                }
            } finally {
                callback.onFinish();
            }
        });
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().values.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // DELETE falls into this branch, so its params go in the query and it sends no body; in
        // OkGo a DeleteRequest is a body request like POST and PUT, taking upJson and form params.
        if (!"POST".equals(method) && !"PUT".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(query.build()).method(method, null).build();
        }
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else if (multipart || !files.isEmpty()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String name = file.getValue().getName();
                String type = URLConnection.guessContentTypeFromName(name);
                form.addFormDataPart(file.getKey(), name, RequestBody.create(
                        MediaType.get(type != null ? type : "application/octet-stream"), file.getValue()));
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return builder.url(url).method(method, body).build();
    }
}
