package com.cyvolio.downloadprovider.comment.entity;

import org.json.JSONObject;

/**
 * The fields every comment has: who wrote what and when, and its like state.
 */
public class BaseCommentInfo {
    protected long id;
    protected String content;
    protected long userId;
    protected String userName;
    protected String userAvatar;
    protected String device;
    protected long time;
    protected long likeCount;
    protected boolean liked;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserAvatar() { return userAvatar; }
    public void setUserAvatar(String userAvatar) { this.userAvatar = userAvatar; }
    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getLikeCount() { return likeCount; }
    public void setLikeCount(long likeCount) { this.likeCount = likeCount; }
    public boolean isLiked() { return liked; }
    public void setLiked(boolean liked) { this.liked = liked; }

    /** Reads the common fields from a server comment object. */
    protected void readBase(JSONObject json) {
        id = json.optLong("id", json.optLong("comment_id"));
        content = json.optString("content");
        userId = json.optLong("user_id", json.optLong("uid"));
        userName = json.optString("user_name", json.optString("nickname"));
        userAvatar = json.optString("user_avatar", json.optString("avatar"));
        device = json.optString("device");
        time = json.optLong("time", json.optLong("create_time"));
        likeCount = json.optLong("like_count");
        liked = json.optInt("liked", json.optBoolean("is_liked") ? 1 : 0) == 1;
    }
}
