package com.elmeza.driverconnect.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

public final class JsonHelper {

    private JsonHelper() {
    }

    /**
     * Returns null for null JSON.
     */
    public static <T> List<T> deserializeList(String json, Type listType) {
        // The listType must be a full generic type, e.g. from a Gson TypeToken of List<Foo>. A raw
        // List gives elements as Gson maps.
        return json == null ? null : new Gson().<List<T>>fromJson(json, listType);
    }

    public static String serializeList(List<?> list) {
        return new Gson().toJson(list);
    }

    /**
     * Returns null when the key is missing or its value is JSON null.
     */
    public static String getString(JSONObject json, String key) {
        // optString alone would turn JSON null into the text "null". Non-string values come back
        // as text, e.g. 5 as "5".
        return json.isNull(key) ? null : json.optString(key);
    }
}
