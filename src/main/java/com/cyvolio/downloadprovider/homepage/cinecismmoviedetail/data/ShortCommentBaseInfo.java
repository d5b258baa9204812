package com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data;

import org.json.JSONObject;

/**
 * A short comment on a movie: its text, author, time and likes.
 */
public class ShortCommentBaseInfo {
    public long id;
    public long movieId;
    public long userId;
    public String content;
    public long time;
    public int likeCount;

    public static ShortCommentBaseInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShortCommentBaseInfo info = new ShortCommentBaseInfo();
        info.id = json.optLong("id");
        info.movieId = json.optLong("media_id", json.optLong("movie_id"));
        info.userId = json.optLong("user_id");
        info.content = json.optString("content");
        info.time = json.optLong("time", json.optLong("create_time"));
        info.likeCount = json.optInt("like_count");
        return info;
    }
}
