package com.cyvolio.downloadprovider.shortvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A short video as the content servers send it: id, gcid (content hash of the file), title, cover,
 * play URL, duration and the publisher's id, with its counters.
 */
public class BaseVideoInfo implements Serializable {
    private String videoId;
    private String gcid;
    private String title;
    private String coverUrl;
    private String playUrl;
    private int duration;
    private long publisherId;
    private int playCount;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    /** The cover's size in pixels, 0 when the feed does not give it. */
    private int posterWidth;
    private int posterHeight;
    /** The publisher's kind (per, pub, ...), as the feed reports it. */
    private String kind;
    private boolean hasLiked;
    /** Pinned on top of a list (a topic's stuck videos). */
    private boolean top;

    /** Parses a video object; throws when the object is null, as the caller's try expects. */
    public static BaseVideoInfo createFromJson(JSONObject json) {
        BaseVideoInfo info = new BaseVideoInfo();
        info.videoId = json.optString("video_id", json.optString("res_id", ""));
        info.gcid = json.optString("gcid", "");
        info.title = json.optString("title", "");
        info.coverUrl = json.optString("cover_url", json.optString("poster", ""));
        info.playUrl = json.optString("play_url", "");
        info.duration = json.optInt("duration", 0);
        info.publisherId = json.optLong("publisher_id", json.optLong("uid", 0L));
        info.playCount = json.optInt("play_count", 0);
        info.likeCount = json.optInt("like_count", 0);
        info.commentCount = json.optInt("comment_count", 0);
        info.shareCount = json.optInt("share_count", 0);
        info.posterWidth = json.optInt("poster_width", 0);
        info.posterHeight = json.optInt("poster_height", 0);
        info.kind = json.optString("kind", "");
        info.hasLiked = json.optInt("has_liked", 0) == 1;
        return info;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getGcid() {
        return gcid;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getDuration() {
        return duration;
    }

    public long getPublisherId() {
        return publisherId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPosterWidth() {
        return posterWidth;
    }

    public int getPosterHeight() {
        return posterHeight;
    }

    public String getKind() {
        return kind;
    }

    public int getShareCount() {
        return shareCount;
    }

    public boolean hasLike() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    @Override
    public String toString() {
        return "BaseVideoInfo{videoId=" + videoId + ", gcid=" + gcid + ", title=" + title + '}';
    }
}
