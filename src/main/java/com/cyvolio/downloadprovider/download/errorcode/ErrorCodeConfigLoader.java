package com.cyvolio.downloadprovider.download.errorcode;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.config.ConfigHttp;

import org.json.JSONObject;

/**
 * Fetches one configuration document by name from the config server, off the main thread.
 */
public final class ErrorCodeConfigLoader {
    static final String URL = "https://api.example/configuration/android/";

    public interface LoadCallback {
        /** data: the document, or null when it could not be fetched. */
        void onLoaded(JSONObject data);
    }

    private final String name;

    public ErrorCodeConfigLoader(String name) {
        this.name = name;
    }

    public void load(final LoadCallback callback) {
        ConfigHttp.getJson(URL + name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                callback.onLoaded(answer == null ? null : answer.optJSONObject("data"));
            }
        });
    }
}
