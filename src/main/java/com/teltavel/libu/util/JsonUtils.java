package com.teltavel.libu.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T parseList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The member as a string, or "" when it is absent or JSON null.
     */
    public static String getStringOrEmpty(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
