/*
 * Holds a cloud-delivered JSON config and turns its entries into typed values on demand. refresh
 * first restores the last saved copy from SpUtil. Then, when the user is logged in and that copy
 * is older than the server-given interval, it hands a CloudConfigFetcher to a background pool,
 * which parses a fresh copy back into this object and saves it. Subclasses register one
 * ConfigFiller per key, and getConfig has that filler build a value from the matching part of the
 * data object.
 */
package com.cyvolio.video.home.config;

import android.text.TextUtils;

import com.michael.corelib.coreutils.CustomThreadPool;
import com.cyvolio.video.common.util.DebugConfig;
import com.cyvolio.video.common.util.SpUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractCloudConfig {
    protected final String logTag = "CloudConfig";
    /**
     * These storage keys must equal the literals CloudConfigFetcher writes under; the saved config
     * is stored URL-encoded.
     */
    private final String localConfigKey = "zx_cloud_config";
    private final String localTimeKey = "zx_could_config_time";
    private final String nextUpdateTimeKey = "nextUpdateTime";
    /**
     * Seconds, taken from the config's nextUpdateTime; it stays 0 until a config with that field
     * is parsed.
     */
    private long updateIntervalSec;
    private JSONObject dataJson;
    private Map<String, ConfigFiller> configFillers = new HashMap<>();
    /**
     * Filled on the first successful lookup of each key and never cleared here, so a later
     * parseConfig does not change a value already cached.
     */
    private Map<String, Object> valueCache = new HashMap<>();

    private ArrayList<Object> listeners = new ArrayList<>();

    public final boolean registerFiller(String key, ConfigFiller filler) {
        // The first registration wins; a duplicate key returns false and keeps the old filler.
        if (configFillers.containsKey(key))
            return false;
        configFillers.put(key, filler);
        return true;
    }

    private boolean isUpdateDue() {
        long lastUpdateTime = 0L;
        try {
            SpUtil.getInstance();
            lastUpdateTime = (Long) SpUtil.get(localTimeKey, 0L);
        } catch (Exception e) {
        }
        // Example: interval 3600 s and a save 4,000,000 ms ago gives 4,000,000 > 3,600,000, so an
        // update is due. With no saved time it counts from 0, and with interval 0 any elapsed time
        // is due.
        return System.currentTimeMillis() - lastUpdateTime > updateIntervalSec * 1000;
    }

    private void loadLocalConfig() {
        String localConfigJson = null;
        try {
            SpUtil.getInstance();
            localConfigJson = (String) SpUtil.get(localConfigKey, "");
            if (!TextUtils.isEmpty(localConfigJson))
                parseConfig(URLDecoder.decode(localConfigJson));
            CHANGE_FROM changeFrom = CHANGE_FROM.LOCAL;
            notifyListeners();
        } catch (Exception e) {
            // the log text is built but not output
            String.format("loadConfigFromLocal fail:%s\n",
                    localConfigJson);
            DebugConfig.getInstance();
            DebugConfig.getInstance();
        }
    }

    public final void refresh(boolean isLogin) {
        // Runs first so the saved config's interval is in place before isUpdateDue reads it.
        loadLocalConfig();
        if (isLogin && isUpdateDue())
            CustomThreadPool.asyncWork(new CloudConfigFetcher(this));
    }

    final void parseConfig(String json) throws JSONException {
        if (TextUtils.isEmpty(json))
            return;
        JSONObject cloudJsonObject = new JSONObject(json);
        // Missing fields leave 0 and null, so a config without data makes every uncached lookup
        // return null.
        updateIntervalSec = cloudJsonObject.optLong(nextUpdateTimeKey);
        dataJson = cloudJsonObject.optJSONObject("data");
    }

    public synchronized final <T> T getConfig(String key, Class<T> valueClz) {
        Object valueObj = valueCache.get(key);
        if (valueObj != null) {
            // the log text is built but not output
            new StringBuilder().append(key).append(":").append(valueObj.toString());
            DebugConfig.getInstance();
            return (T) valueObj;
        }

        ConfigFiller filler = configFillers.get(key);
        if (filler != null && dataJson != null) {
            // Strings come straight from data, but only for keys with a registered filler; a
            // missing key yields an empty string, which is then cached.
            if (valueClz == String.class) {
                valueObj = dataJson.optString(key);
                valueCache.put(key, valueObj);
                new StringBuilder().append(key).append(":").append(valueObj.toString());
                DebugConfig.getInstance();
                return (T) valueObj;
            }
            JSONObject jsonObject = dataJson.optJSONObject(key);
            if (jsonObject != null) {
                // The shown fillers return themselves, so the cached value is the registered
                // instance, filled in place.
                valueObj = filler.fillByJsonObject(jsonObject);
                valueCache.put(key, valueObj);
                new StringBuilder().append(key).append(":").append(valueObj.toString());
                DebugConfig.getInstance();
                return (T) valueObj;
            }
        }
        new StringBuilder().append(key).append(":null");
        DebugConfig.getInstance();
        return null;
    }

    final void notifyListeners() {
        synchronized (listeners) {
            if (listeners != null && listeners.size() > 0)
                for (Object listener : listeners) {
                }
        }
    }

    public enum CHANGE_FROM {
        NET, LOCAL;
    }
}
