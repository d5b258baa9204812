package com.cyvolio.downloadprovider.config;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.util.prefs.GlobalConfigPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's business configuration (ad timing, feed ads, ...), one document from the config server whose
 * sections the callers read as JSON. The last answer is cached in "global_configure"; update() asks again at
 * most once per UPDATE_INTERVAL_MS unless forceUpdate is set.
 */
public class AppConfigManager {
    public static final String CONFIG_URL = "https://api.example/configuration/android/app_config";
    static final String CACHE_KEY = "app_config_manager";
    static final String TIME_KEY = "app_config_manager_time";
    static final long UPDATE_INTERVAL_MS = 6 * 60 * 60 * 1000L;

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    /** A section of the document; json is null until a document holding it was applied. */
    public static class AppConfigSection {
        public volatile JSONObject json;

        void set(JSONObject section) {
            if (section != null) {
                json = section;
            }
        }
    }

    public static class JsonConfig extends AppConfigSection {
    }

    public static class FeedAdConfig extends AppConfigSection {
        /** Number of ads put into a feed page (0: none). */
        public int getAdCount() {
            return json == null ? 0 : json.optInt("ad_count", 0);
        }
    }

    public final JsonConfig adConfig = new JsonConfig();
    public final AppConfigSection adSection = adConfig;
    public final FeedAdConfig feedAdConfig = new FeedAdConfig();
    public volatile boolean forceUpdate;

    protected AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** Applies the cached document. */
    public void load() {
        String cached = GlobalConfigPrefs.getPrefs().getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(cached)) {
            try {
                apply(new JSONObject(cached));
            } catch (JSONException ignored) {
            }
        }
    }

    void apply(JSONObject data) {
        adConfig.set(data.optJSONObject("ad"));
        feedAdConfig.set(data.optJSONObject("feed_ad"));
    }

    /** Fetches the document when due (or forced). */
    public void update() {
        long last = GlobalConfigPrefs.getPrefs().getLong(TIME_KEY, 0L);
        if (!forceUpdate && System.currentTimeMillis() - last < UPDATE_INTERVAL_MS) {
            return;
        }
        forceUpdate = false;
        fetch();
    }

    /** Fetches the document and applies it when it came. */
    public void fetch() {
        ConfigHttp.getJson(CONFIG_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    apply(data);
                    GlobalConfigPrefs.getPrefs().edit().putString(CACHE_KEY, data.toString())
                            .putLong(TIME_KEY, System.currentTimeMillis()).apply();
                }
            }
        });
    }
}
