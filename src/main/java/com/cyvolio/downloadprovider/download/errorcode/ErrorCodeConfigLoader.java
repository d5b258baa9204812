package com.cyvolio.downloadprovider.download.errorcode;

import com.cyvolio.common.concurrent.ThreadPools;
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
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = ConfigHttp.getJson(URL + name);
                callback.onLoaded(answer == null ? null : answer.optJSONObject("data"));
            }
        });
    }
}
