package com.cyvolio.downloadprovider.cooperation.data;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * A place of the app where a partner offer is described in words (e.g. the download center's tip).
 */
public final class CooperationScene {
    private int location;
    private String description;
    private String attachment;

    public static CooperationScene parse(JSONObject json) {
        CooperationScene scene = new CooperationScene();
        scene.location = json.optInt("location", -1);
        scene.description = json.optString("description");
        scene.attachment = json.optString("attachment");
        return scene;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("location", location);
        bundle.putString("description", description);
        bundle.putString("attachment", attachment);
        return bundle;
    }

    public int getLocation() {
        return location;
    }

    public String getDescription() {
        return description;
    }

    public String getAttachment() {
        return attachment;
    }
}
