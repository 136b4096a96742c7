package com.dorvinia.net;

import android.app.Application;

import com.blankj.utilcode.util.SPUtils;
import com.dorvinia.base.BaseApplication;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sets up OkGo: its OkHttp client and the stored login token as the common header "token".
 * Called at start and again after a login stores a new token.
 */
public class OkGoConfig {

    public static void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The Java system property "server" (e.g. http://127.0.0.1:8090) sends every request to
        // that scheme, host and port, keeping path and query.
        String server = System.getProperty("server");
        if (server != null && !server.isEmpty()) {
            HttpUrl base = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", SPUtils.getInstance().getString("token"));
        OkGo.getInstance().init((Application) BaseApplication.getContext())
                .setOkHttpClient(builder.build())
                .addCommonHeaders(headers);
    }
}
