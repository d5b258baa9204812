package com.cyvolio.downloadprovider.member.request.volley;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.cyvolio.common.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The high-speed-channel scene config: the last answer of the config server, kept (encoded) in
 * preferences with the time it was fetched; a new fetch is due after REFRESH_INTERVAL.
 */
final class ConfigStore {
    static final long REFRESH_INTERVAL = 60L * 60 * 1000;
    static final String PREFS = "member_scene_config";
    private static JSONObject current;

    private ConfigStore() {
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.get();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static String encodeParam(String param) {
        if (param == null) {
            return "";
        }
        return Base64.encodeToString(param.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    static String decodeParam(String param) {
        if (param == null || param.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(param, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** No config stored yet, or the stored one is older than the refresh interval. */
    static boolean needsRequest() {
        SharedPreferences p = prefs();
        if (p == null || !p.contains("config")) {
            return true;
        }
        return System.currentTimeMillis() - p.getLong("fetch_time", 0L) > REFRESH_INTERVAL;
    }

    /** Stores a fetched config (under key, "" for the default); a body that is not JSON is refused. */
    static void saveConfig(String key, String body) throws JSONException {
        new JSONObject(body);
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString("config" + key, encodeParam(body)).putLong("fetch_time", System.currentTimeMillis()).apply();
        }
    }

    /** Makes the stored default config the current one. */
    static void applyConfig() throws JSONException {
        SharedPreferences p = prefs();
        String body = p == null ? "" : decodeParam(p.getString("config", ""));
        current = body.isEmpty() ? null : new JSONObject(body);
    }
}
