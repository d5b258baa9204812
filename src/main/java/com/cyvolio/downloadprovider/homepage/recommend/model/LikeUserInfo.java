package com.cyvolio.downloadprovider.homepage.recommend.model;

import org.json.JSONObject;

/**
 * A user who liked a resource, shown as an avatar in the likers row.
 */
public class LikeUserInfo {
    public long userId;
    public String nickname;
    public String avatarUrl;
    public String kind;
    public boolean liked = true;

    public static LikeUserInfo fromJson(JSONObject json) {
        LikeUserInfo info = new LikeUserInfo();
        info.userId = json.optLong("uid", json.optLong("user_id"));
        info.nickname = json.optString("nickname");
        info.avatarUrl = json.optString("portrait_url", json.optString("avatar_url"));
        info.kind = json.optString("kind");
        return info;
    }
}
