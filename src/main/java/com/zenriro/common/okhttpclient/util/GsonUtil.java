package com.zenriro.common.okhttpclient.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** JSON text to an object of a class (null when the text does not fit). */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T parseJson(Class<T> cls, String json) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
