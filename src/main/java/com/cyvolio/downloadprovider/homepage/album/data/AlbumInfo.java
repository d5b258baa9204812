package com.cyvolio.downloadprovider.homepage.album.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo album post: its author, title, pictures and counters.
 */
public class AlbumInfo {
    public String id;
    public long userId;
    public String title;
    public String type;
    /** 1 published, 4 deleted; anything else is not viewable. */
    public int status;
    public List<AlbumPosterInfo> posters = new ArrayList<>();
    public int likeCount;
    public boolean liked;
    public int commentCount;
    public int shareCount;

    public static AlbumInfo fromJson(JSONObject json) {
        if (json == null || json.optString("id").isEmpty()) {
            return null;
        }
        AlbumInfo info = new AlbumInfo();
        info.id = json.optString("id");
        info.userId = json.optLong("user_id", json.optLong("uid"));
        info.title = json.optString("title");
        info.type = json.optString("type", "album");
        info.status = json.optInt("status", 1);
        JSONArray images = json.optJSONArray("posters");
        if (images == null) {
            images = json.optJSONArray("images");
        }
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                if (image != null) {
                    info.posters.add(AlbumPosterInfo.fromJson(image));
                } else if (images.optString(i, null) != null) {
                    AlbumPosterInfo poster = new AlbumPosterInfo();
                    poster.url = poster.imageUrl = images.optString(i);
                    info.posters.add(poster);
                }
            }
        }
        info.likeCount = json.optInt("like_count");
        info.liked = json.optInt("is_liked", json.optBoolean("liked") ? 1 : 0) == 1;
        info.commentCount = json.optInt("comment_count");
        info.shareCount = json.optInt("share_count");
        return info;
    }
}
