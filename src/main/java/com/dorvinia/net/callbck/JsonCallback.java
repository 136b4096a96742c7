package com.dorvinia.net.callbck;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo callback that turns the reply body into T, the type argument the caller gives
 * (new JsonCallback&lt;ResponseBean&lt;String&gt;&gt;() {...} gets a ResponseBean). A body that is
 * missing or not JSON of that shape throws here, so OkGo reports it through onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) {
            throw new IllegalStateException("empty reply");
        }
        T data = new Gson().fromJson(body.string(), type);
        if (data == null) {
            throw new IllegalStateException("empty reply");
        }
        return data;
    }
}
