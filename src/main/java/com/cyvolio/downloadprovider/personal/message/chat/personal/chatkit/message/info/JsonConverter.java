/*
 * Converts between Gson beans and org.json objects by passing through a JSON string in each
 * direction.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个小小的json和bean转化类
 */
public final class JsonConverter {
    private Object value = null;

    public JsonConverter(Object r) {
        this.value = r;
    }


    /**
     * Serializes the wrapped value with Gson and reparses the text; a parse failure, such as Gson
     * writing null for a null value, yields null.
     */
    @Nullable
    public final JSONObject toJson() {
        Gson gson = new Gson();
        JSONObject json = null;
        try {
            json = new JSONObject(gson.toJson(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * json must be non-null; text that does not fit clazz gives null instead of an exception.
     */
    @Nullable
    public static <T> T fromJson(final JSONObject json, Class<T> clazz) {
        final Gson gson = new Gson();
        T r = null;
        try {
            r = gson.fromJson(json.toString(), clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return r;
    }
}
