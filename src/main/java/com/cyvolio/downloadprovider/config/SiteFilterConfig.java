package com.cyvolio.downloadprovider.config;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.util.prefs.GlobalConfigPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keywords that keep sites out of the history and frequent-site lists: "blocked_keywords" (matched in titles)
 * and "blocked_hosts" (matched in hosts), from the config server, cached in "global_configure".
 */
public class SiteFilterConfig {
    public static final String URL = "https://api.example/configuration/android/site_filter";
    static final String CACHE_KEY = "site_filter_config";
    private static final SiteFilterConfig INSTANCE = new SiteFilterConfig();

    private volatile List<String> blockedKeywords = Collections.emptyList();
    private volatile List<String> blockedHostKeywords = Collections.emptyList();

    protected SiteFilterConfig() {
    }

    public static SiteFilterConfig getInstance() {
        return INSTANCE;
    }

    /** Applies the cached lists, then fetches new ones. */
    public static void init() {
        String cached = GlobalConfigPrefs.getPrefs().getString(CACHE_KEY, "");
        if (!TextUtils.isEmpty(cached)) {
            try {
                INSTANCE.apply(new JSONObject(cached));
            } catch (JSONException ignored) {
            }
        }
        INSTANCE.fetch();
    }

    public void fetch() {
        ConfigHttp.getJson(URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    apply(data);
                    GlobalConfigPrefs.getPrefs().edit().putString(CACHE_KEY, data.toString()).apply();
                }
            }
        });
    }

    void apply(JSONObject data) {
        blockedKeywords = strings(data.optJSONArray("blocked_keywords"));
        blockedHostKeywords = strings(data.optJSONArray("blocked_hosts"));
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String s = array.optString(i);
                if (!TextUtils.isEmpty(s)) {
                    list.add(s);
                }
            }
        }
        return Collections.unmodifiableList(list);
    }

    public List<String> getBlockedKeywords() {
        return blockedKeywords;
    }

    public List<String> getBlockedHostKeywords() {
        return blockedHostKeywords;
    }
}
