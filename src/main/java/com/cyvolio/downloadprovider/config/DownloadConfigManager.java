package com.cyvolio.downloadprovider.config;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.util.prefs.GlobalConfigPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/** The download configuration document: cached in "global_configure", refreshed from the config server by start(). */
public class DownloadConfigManager {
    public static final String URL = "https://api.example/configuration/android/download_config";
    static final String CACHE_KEY = "download_config";
    private static final DownloadConfigManager INSTANCE = new DownloadConfigManager();

    private volatile JSONObject config = new JSONObject();

    protected DownloadConfigManager() {
    }

    public static DownloadConfigManager getInstance() {
        return INSTANCE;
    }

    /** Returns the current document: the cached or fetched one, or an empty one before either loads. */
    public JSONObject getConfig() {
        return config;
    }

    /** Applies the cached document. */
    public void init() {
        String cached = GlobalConfigPrefs.getPrefs().getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(cached)) {
            try {
                config = new JSONObject(cached);
            } catch (JSONException ignored) {
            }
        }
    }

    /** Fetches the document. */
    public void start() {
        ConfigHttp.getJson(URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    config = data;
                    GlobalConfigPrefs.getPrefs().edit().putString(CACHE_KEY, data.toString()).apply();
                }
            }
        });
    }
}
