package com.cyvolio.downloadprovider.shortvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Background music of a short video: its id and name, shown as "♪name♪" after the text.
 */
public class AudioInfo implements Serializable {
    public String id;
    public String name;

    public static AudioInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AudioInfo info = new AudioInfo();
        info.id = json.optString("id", "");
        info.name = json.optString("name", "");
        return info;
    }
}
