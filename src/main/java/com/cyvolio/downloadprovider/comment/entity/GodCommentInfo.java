package com.cyvolio.downloadprovider.comment.entity;

import org.json.JSONObject;

/**
 * A featured comment shown above a video's comment list.
 */
public class GodCommentInfo {
    public String id;
    public String content;
    public String userName;
    public String userAvatar;
    public long userId;
    public long likeCount;
    public int rank;

    public static GodCommentInfo fromJson(JSONObject json) {
        GodCommentInfo info = new GodCommentInfo();
        info.id = json.optString("id");
        info.content = json.optString("content");
        info.userName = json.optString("user_name");
        info.userAvatar = json.optString("user_avatar");
        info.userId = json.optLong("user_id");
        info.likeCount = json.optLong("like_count");
        info.rank = json.optInt("rn");
        return info;
    }
}
