package com.dorvinia.net;

/**
 * The server's reply: code 200 on success, message, and data (AES text for AESUtils.decrypt).
 */
public class ResponseBean<T> {
    public int code;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
