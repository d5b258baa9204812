package com.cyvolio.downloadprovider.homepage.follow.model;

import org.json.JSONObject;

/**
 * A user recommended for following.
 */
public class FollowItem {
    public long userId;
    public String nickname;
    public String avatarUrl;
    public String kind;
    public String description;
    public boolean isLive;
    public String roomId;

    public static FollowItem fromJson(JSONObject json) {
        FollowItem item = new FollowItem();
        item.userId = json.optLong("uid", json.optLong("user_id"));
        item.nickname = json.optString("nickname");
        item.avatarUrl = json.optString("avatar_url", json.optString("portrait_url"));
        item.kind = json.optString("kind");
        item.description = json.optString("description");
        item.isLive = json.optBoolean("is_live");
        item.roomId = json.optString("room_id");
        return item;
    }
}
