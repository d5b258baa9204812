package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data;

import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/**
 * A short comment with its author, the author's verdict on the movie (attitude 1 worth it, 0 not)
 * and whether the user liked the comment.
 */
public class CinecismCommentData extends CommentInfo2 {
    public ShortCommentBaseInfo commentInfo;
    public VideoUserInfo userInfo;
    public int attitude;
    public boolean liked;

    public static CinecismCommentData fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CinecismCommentData data = new CinecismCommentData();
        data.commentInfo = ShortCommentBaseInfo.fromJson(json.optJSONObject("comment"));
        data.userInfo = VideoUserInfo.parseFrom(json.optJSONObject("user_info"));
        data.attitude = json.optInt("attitude", 1);
        data.liked = json.optBoolean("is_liked");
        return data;
    }
}
