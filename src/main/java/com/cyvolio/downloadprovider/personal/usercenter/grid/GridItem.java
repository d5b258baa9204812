package com.cyvolio.downloadprovider.personal.usercenter.grid;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the user-center grid (a tool, the score or the downloads cell), as the grid
 * configs send it. An item with an empty key is padding.
 */
public class GridItem {
    /**
     * Number of entries in the last parsed grid list; the grid decoration spaces its last row by it.
     */
    public static int createTime = 0;

    // 1 = tool (single grid), 2 = score, 3 = downloads
    public int type = 1;
    public String key;
    public String title;
    public String subTitle;
    public String iconUrl;
    public String jumpUrl;
    public String url;
    public String pkgName;
    public String tag;
    public String tagColor;
    public String reportId;
    public int position;
    public int redDotType;
    public String redDotId;
    public String redDotVersion;
    public boolean needLogin;

    public static GridItem fromJson(JSONObject json) {
        GridItem item = new GridItem();
        item.type = json.optInt("type", 1);
        item.key = json.optString("key");
        item.title = json.optString("title");
        item.subTitle = json.optString("sub_title");
        item.iconUrl = json.optString("icon_url");
        item.jumpUrl = json.optString("jump_url");
        item.url = json.optString("url", item.jumpUrl);
        item.pkgName = json.optString("package_name");
        item.tag = json.optString("tag");
        item.tagColor = json.optString("tag_color");
        item.reportId = json.optString("report_id");
        item.position = json.optInt("position");
        item.redDotType = json.optInt("red_dot_type");
        item.redDotId = json.optString("red_dot_id");
        item.redDotVersion = json.optString("red_dot_version");
        item.needLogin = json.optBoolean("need_login", true);
        return item;
    }

    /**
     * Parses every object of the array; other entries are skipped. Never returns null.
     */
    public static List<GridItem> parseList(JSONArray array) {
        List<GridItem> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    list.add(fromJson(json));
                }
            }
        }
        createTime = list.size();
        return list;
    }

    @Override
    public String toString() {
        return "GridItem{type=" + type + ", key=" + key + ", title=" + title + ", url=" + url + "}";
    }
}
