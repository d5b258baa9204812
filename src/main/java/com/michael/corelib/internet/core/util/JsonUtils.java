package com.michael.corelib.internet.core.util;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.michael.corelib.internet.core.json.JsonProperty;

import java.lang.reflect.Field;

/** JSON text to an object: a field is read from the key its @JsonProperty names (else its own name). */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonProperty p = f.getAnnotation(JsonProperty.class);
            return p != null ? p.value() : f.getName();
        }
    }).create();

    private JsonUtils() {
    }

    public static <T> T parse(String json, Class<T> type) throws JsonParseException {
        if (json == null || type == null) {
            throw new JsonParseException("nothing to parse");
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new JsonParseException("parse " + type.getSimpleName() + " fail", e);
        }
    }
}
