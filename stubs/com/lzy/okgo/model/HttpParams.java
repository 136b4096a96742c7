// Stand-in for OkGo's HttpParams (com.lzy.okgo.model), written from this app's calls.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters for a request; the app puts files, which are sent as multipart parts.
 */
public class HttpParams {
    public final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, File file) {
        files.put(key, file);
    }
}
