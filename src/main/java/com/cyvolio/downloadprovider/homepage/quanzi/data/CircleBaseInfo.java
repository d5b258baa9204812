package com.cyvolio.downloadprovider.homepage.quanzi.data;

import org.json.JSONObject;

/**
 * A circle (forum) listed on the film-review tab.
 */
public class CircleBaseInfo {
    public String circleId;
    public String circleName;
    public String title;
    public String subTitle;
    public String coverUrl;

    public static CircleBaseInfo fromJson(JSONObject json) {
        CircleBaseInfo info = new CircleBaseInfo();
        info.circleId = json.optString("circle_id", json.optString("id"));
        info.circleName = json.optString("circle_name", json.optString("name"));
        info.title = json.optString("title", info.circleName);
        info.subTitle = json.optString("sub_title");
        info.coverUrl = json.optString("cover_url");
        return info;
    }
}
