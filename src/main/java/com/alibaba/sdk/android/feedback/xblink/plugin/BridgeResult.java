package com.alibaba.sdk.android.feedback.xblink.plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer a bridge call gives the page: its fields as JSON.
 */
public class BridgeResult {
    private final JSONObject data = new JSONObject();

    public void addData(String key, String value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String get(String key) {
        return data.optString(key, null);
    }

    public String toJsonString() {
        return data.toString();
    }
}
