package com.cyvolio.downloadprovider.shortvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Location tag of a feed item: its topic id and shown name.
 */
public class LocationInfo implements Serializable {
    public String id;
    public String name;

    public static LocationInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        info.id = json.optString("id", "");
        info.name = json.optString("name", "");
        return info;
    }
}
