/*
 * Converts between JSON text and Java objects with one shared Gson instance, which is immutable
 * and can be used from any thread.
 */
package com.dorvinia.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared Gson for turning beans into JSON text and JSON text back into beans.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 转成json
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 转成bean
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * 转成JsonObject
     */
    public static JsonObject GsonJsonObject(String gsonString) {
        // Throws if the text is malformed or if its top-level value is not a JSON object.
        return JsonParser.parseString(gsonString).getAsJsonObject();
    }

    /**
     * json数组转成list，每一项转成cls
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Each array element is mapped on its own with cls, because a plain List class would lose
        // the element type; an empty array gives an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
