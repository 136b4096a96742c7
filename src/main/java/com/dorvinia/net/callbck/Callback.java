package com.dorvinia.net.callbck;

/**
 * Result contract: onSuccess gets the response code and result, onError gets a code and cause.
 */
public interface Callback<T> {

    /**
     * 请求成功
     * @param code    响应code
     * @param result  返回结果
     */

    void onSuccess(int code, T result);

    /**
     * 请求失败
     */

    void onError(int code, Throwable e);
}
