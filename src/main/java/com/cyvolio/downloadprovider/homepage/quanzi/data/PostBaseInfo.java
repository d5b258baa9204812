package com.cyvolio.downloadprovider.homepage.quanzi.data;

import org.json.JSONObject;

/**
 * A post of a circle with the counters the detail page shows and the user's like on it.
 */
public class PostBaseInfo {
    public String postId;
    public String circleId;
    public String masterId;
    public String content;
    public int likeCount;
    public boolean isLiked;
    public int commentCount;

    public static PostBaseInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        PostBaseInfo info = new PostBaseInfo();
        info.postId = json.optString("post_id");
        info.circleId = json.optString("circle_id");
        info.masterId = json.optString("master_id");
        info.content = json.optString("content");
        info.likeCount = json.optInt("like_count");
        info.isLiked = json.optBoolean("is_liked");
        info.commentCount = json.optInt("comment_count");
        return info;
    }
}
