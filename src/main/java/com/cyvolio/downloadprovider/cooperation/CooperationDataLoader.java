package com.cyvolio.downloadprovider.cooperation;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.config.ConfigHttp;
import com.cyvolio.downloadprovider.cooperation.data.CooperationItem;
import com.cyvolio.downloadprovider.cooperation.data.CooperationScene;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gets the cooperation configuration ({"items":[...],"scenes":[...]}) from the config server, off
 * the main thread, and puts it into the manager. A failed request keeps what the manager had.
 */
public final class CooperationDataLoader {
    static final String URL = "https://api.example/configuration/android/cooperation";

    final CooperationManager manager;
    /** True until the first load of this process was asked for. */
    public volatile boolean pendingLoad = true;

    CooperationDataLoader(CooperationManager manager) {
        this.manager = manager;
    }

    public void load() {
        ConfigHttp.getJson(URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject answer) {
                JSONObject data = answer == null ? null : answer.optJSONObject("data");
                if (data != null) {
                    apply(data);
                }
            }
        });
    }

    void apply(JSONObject data) {
        Map<Integer, CooperationItemGroup> groups = new HashMap<>();
        JSONArray items = data.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject json = items.optJSONObject(i);
            if (json == null) {
                continue;
            }
            CooperationItem item = CooperationItem.parse(json);
            CooperationItemGroup group = groups.get(item.getDisplayLocation());
            if (group == null) {
                group = new CooperationItemGroup(item.getDisplayLocation());
                groups.put(item.getDisplayLocation(), group);
            }
            group.items.add(item);
        }
        Map<Integer, CooperationScene> scenes = new HashMap<>();
        JSONArray sceneArray = data.optJSONArray("scenes");
        for (int i = 0; sceneArray != null && i < sceneArray.length(); i++) {
            JSONObject json = sceneArray.optJSONObject(i);
            if (json != null) {
                CooperationScene scene = CooperationScene.parse(json);
                scenes.put(scene.getLocation(), scene);
            }
        }
        manager.itemGroups.clear();
        manager.itemGroups.putAll(groups);
        manager.scenes.clear();
        manager.scenes.putAll(scenes);
    }
}
