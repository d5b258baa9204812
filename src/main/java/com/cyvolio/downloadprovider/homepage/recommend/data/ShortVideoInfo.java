package com.cyvolio.downloadprovider.homepage.recommend.data;

import org.json.JSONObject;

/**
 * A short video of a list (such as the videos the user liked): what to show, what to play, who
 * published it and when it was liked (timestamp, in seconds). showDate marks the first of a day.
 */
public class ShortVideoInfo {
    public String videoId;
    public String gcid;
    public String title;
    public String coverUrl;
    public String posterUrl;
    public String playUrl;
    public int duration;
    public long playCount;
    public long likeCount;
    public long publisherId;
    public String publisherName;
    public String avatarUrl;
    public long timestamp;
    public boolean showDate;
    /** Where the next page of the list starts: the server's cursor, else the like time. */
    public String cursor;

    public static ShortVideoInfo fromJson(JSONObject json) {
        ShortVideoInfo info = new ShortVideoInfo();
        info.videoId = json.optString("movieid", json.optString("video_id"));
        info.gcid = json.optString("gcid");
        info.title = json.optString("title");
        info.coverUrl = json.optString("cover_url", json.optString("poster"));
        info.posterUrl = json.optString("poster", info.coverUrl);
        info.playUrl = json.optString("play_url");
        info.duration = json.optInt("duration");
        info.playCount = json.optLong("play_count");
        info.likeCount = json.optLong("like_count");
        info.publisherId = json.optLong("publisher_id", json.optLong("uid"));
        info.publisherName = json.optString("publisher_name");
        info.avatarUrl = json.optString("avatar", json.optString("publisher_avatar"));
        info.timestamp = json.optLong("timestamp", json.optLong("like_time"));
        info.cursor = json.optString("cursor", String.valueOf(info.timestamp));
        return info;
    }
}
