package com.dorvinia.base;

import com.dorvinia.bean.HttpParam;
import com.dorvinia.util.GsonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's parameters. toString() is their JSON; toEncryptString() is the body the server
 * takes, {"careUMsg": AES text of that JSON}.
 */
public class BaseParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public BaseParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return GsonUtil.GsonString(params);
    }

    public String toEncryptString() {
        return new HttpParam(toString()).toString();
    }
}
