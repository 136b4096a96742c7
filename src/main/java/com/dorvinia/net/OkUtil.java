/*
 * Static helpers that build OkGo GET, POST, PUT and DELETE requests and run them asynchronously
 * with a JsonCallback. The callback receives the parsed body. Each helper tags its request, mostly
 * with the fixed string "OkUtil", so requests can be cancelled together by tag through OkGo.
 * Callers needing their own tag use the overloads that take one. No helper returns anything:
 * results and errors reach the code only through the callback.
 */
package com.dorvinia.net;

import com.dorvinia.net.callbck.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.Map;

public class OkUtil {

    /**
     * get请求
     */
    public static <T> void getRequest(String url, JsonCallback<T> callback) {
        // No parameters are added, so anything needed must already be in the URL.
        OkGo.<T>get(url)//
                .tag("OkUtil")//
                .execute(callback);
    }

    /**
     * get请求
     */
    public static <T> void getRequest(String url, HttpParams httpParams, JsonCallback<T> callback) {
        // Tagged "getRequest" rather than "OkUtil", so cancelling the "OkUtil" tag leaves these
        // requests running.
        OkGo.<T>get(url)//
                .tag("getRequest")//
                .params(httpParams)//
                .execute(callback);
    }
    /**
     * get请求
     */
    public static <T> void getRequest(String url, Object tag, HttpParams params, JsonCallback<T> callback) {
        // The caller's tag lets a screen cancel only its own requests, for example by passing
        // itself as the tag.
        OkGo.<T>get(url)//
                .tag(tag)//
                .params(params)//
                .execute(callback);
    }

    /**
     * post请求
     */
    public static <T> void postRequest(String url, Object tag, Map<String, String> params, JsonCallback<T> callback) {
        // Map entries are added as ordinary POST parameters under the caller's tag.
        OkGo.<T>post(url)//
                .tag(tag)//
                .params(params) //
                .execute(callback);
    }

    public static <T> void postRequest(String url,  HttpParams params, JsonCallback<T> callback) {
        OkGo.<T>post(url)//
                .tag("OkUtil")//
                .params(params) //
                .execute(callback);
    }


    /**
     * isMultipart(true) forces a multipart body even when params hold no files, so plain text
     * fields are also sent as parts.
     */
    public static <T> void postFileRequest(String url, HttpParams params, JsonCallback<T> callback) {
        OkGo.<T>post(url)//
                .tag("OkUtil")
                .params(params)//
                .isMultipart(true)
                .execute(callback);
    }
    /**
     * postJson
     */
    public static <T> void postJsonRequest(String url,String  params, JsonCallback<T> callback) {

        // upJson sends the string as the raw JSON request body; it is neither validated nor
        // re-encoded here.
        OkGo.<T>post(url)//
                .tag("OkUtil")
                .upJson(params)
                .execute(callback);


    }

    /**
     * putJson
     */
    public static <T> void putJsonRequest(String url,String  params, JsonCallback<T> callback) {

        // Same as postJsonRequest but with the PUT method.
        OkGo.<T>put(url)//
                .tag("OkUtil")
                .upJson(params)
                .execute(callback);

    }


    /**
     * delete
     */
    public static <T> void deleteRequest(String url,JsonCallback<T> callback) {

        // A DELETE request with no body and no parameters.
        OkGo.<T>delete(url)//
                .tag("OkUtil")
                .execute(callback);


    }

}
