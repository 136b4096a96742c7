// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model), written from this app's calls.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Header names and values, in the order they were put.
 */
public class HttpHeaders {
    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }
}
