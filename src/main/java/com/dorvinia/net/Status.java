/*
 * The three states a network request can be in: succeeded, failed or still loading.
 */
package com.dorvinia.net;

public enum Status {
    /**
     * 请求成功
     */
    SUCCESS,
    /**
     * 请求失败
     */
    ERROR,
    /**
     * 请求中
     */
    LOADING
}
