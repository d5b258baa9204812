package com.cyvolio.downloadprovider.homepage.recommend.model;

import org.json.JSONObject;

/**
 * A short video as the liked lists show it: poster, title, author, counts, and when the user
 * liked it (seconds) with whether the row shows its day header.
 */
public class VideoInfo {
    public String videoId;
    public String gcid;
    public String title;
    public String posterUrl;
    public String playUrl;
    public String avatarUrl;
    public long publisherId;
    public String publisherName;
    public long playCount;
    public long likeCount;
    public int duration;
    public long likedTime;
    public boolean showTime;

    public static VideoInfo fromJson(JSONObject json) {
        VideoInfo info = new VideoInfo();
        if (json == null) {
            return info;
        }
        info.videoId = json.optString("video_id");
        info.gcid = json.optString("gcid");
        info.title = json.optString("title");
        info.posterUrl = json.optString("poster");
        info.playUrl = json.optString("play_url");
        info.avatarUrl = json.optString("avatar");
        info.publisherId = json.optLong("publisher_id");
        info.publisherName = json.optString("publisher_name");
        info.playCount = json.optLong("play_count");
        info.likeCount = json.optLong("like_count");
        info.duration = json.optInt("duration");
        info.likedTime = json.optLong("liked_time");
        return info;
    }
}
