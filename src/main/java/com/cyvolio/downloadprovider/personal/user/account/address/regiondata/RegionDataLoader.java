package com.cyvolio.downloadprovider.personal.user.account.address.regiondata;

import android.content.Context;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.user.account.address.province.Province;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the region list ({"regions": [{"code", "name", "cities": [{"code", "name"}]}]}) into a
 * map of province to its cities, in the list's order, and tells its listeners of each map loaded.
 */
public final class RegionDataLoader {
    /** Told of the provinces (keys) and their cities once a region list was loaded. */
    public interface RegionsListener {
        void onRegionsLoaded(Map<Province, List<Province>> regions);
    }

    private volatile Map<Province, List<Province>> regions = Collections.emptyMap();
    private final List<RegionsListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegionsListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Loads the region list bundled with the app on this thread, so the picker has its provinces
     * as soon as it is created.
     */
    public void loadBundled(Context context) {
        new ProvinceLoadTask(this, readJson(context, R.raw.user_regions)).run();
    }

    static JSONObject readJson(Context context, int rawId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(rawId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static JSONArray getRegionArray(JSONObject json) {
        return json == null ? null : json.optJSONArray("regions");
    }

    /** Provinces without a name are skipped, and so are cities without one. */
    static Map<Province, List<Province>> parseRegions(JSONArray array) {
        Map<Province, List<Province>> map = new LinkedHashMap<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            Province province = parseRegion(item);
            if (province == null) {
                continue;
            }
            List<Province> cities = new ArrayList<>();
            JSONArray cityArray = item.optJSONArray("cities");
            for (int j = 0; cityArray != null && j < cityArray.length(); j++) {
                Province city = parseRegion(cityArray.optJSONObject(j));
                if (city != null) {
                    cities.add(city);
                }
            }
            map.put(province, cities);
        }
        return map;
    }

    private static Province parseRegion(JSONObject json) {
        if (json == null || json.optString("name").isEmpty()) {
            return null;
        }
        Province region = new Province();
        region.provinceName = json.optString("name");
        region.provinceCode = json.optInt("code");
        return region;
    }

    static void updateProvinces(RegionDataLoader loader, Map<Province, List<Province>> map) {
        loader.regions = map;
    }

    static void notifyRegionsLoaded(RegionDataLoader loader, Map<Province, List<Province>> map) {
        for (RegionsListener listener : loader.listeners) {
            listener.onRegionsLoaded(map);
        }
    }
}
