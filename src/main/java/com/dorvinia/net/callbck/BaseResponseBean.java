/*
 * A serializable reply holding an int code, a message, and data kept as a raw string, which
 * toResponseBean copies into a ResponseBean.
 */
package com.dorvinia.net.callbck;

import com.dorvinia.net.ResponseBean;

import java.io.Serializable;

public class BaseResponseBean implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String msg;
    public String data;


    /**
     * msg is copied into message, and the ResponseBean is raw-typed, so data stays a String and
     * any parsing is left to the caller.
     */
    public ResponseBean toResponseBean() {
        ResponseBean responseBean = new ResponseBean<>();
        responseBean.code = code;
        responseBean.message = msg;
        responseBean.data = data;
        return responseBean;
    }
}
