package com.cyvolio.downloadprovider.config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One section of the remote configuration: a JSON object read through typed getters that fall back to the
 * given default when the key is absent or of another type. updateConfig replaces the section.
 */
public abstract class BaseConfig {
    private volatile JSONObject config = new JSONObject();

    /** local: the JSON came from the app's own cache rather than from the server. A null json changes nothing. */
    public void updateConfig(boolean local, JSONObject json) {
        if (json != null) {
            config = json;
        }
    }

    /** true/false, or a number (non-zero is true), or the strings "true"/"1". */
    public boolean getBoolean(String key, boolean def) {
        Object v = config.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return def;
    }

    public boolean optBoolean(String key, boolean def) {
        return getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return config.optInt(key, def);
    }

    public int optInt(String key, int def) {
        return config.optInt(key, def);
    }

    /** The number under key, NaN when there is none. */
    public double getDouble(String key) {
        return config.optDouble(key);
    }

    public String getString(String key, String def) {
        Object v = config.opt(key);
        return v == null || v == JSONObject.NULL ? def : String.valueOf(v);
    }

    public JSONArray getJSONArray(String key) {
        return config.optJSONArray(key);
    }

    public JSONObject getJSONObject(String key) {
        return config.optJSONObject(key);
    }
}
