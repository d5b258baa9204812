package com.cyvolio.downloadprovider.personal.message.data.vo;

import com.cyvolio.downloadprovider.comment.entity.TargetCommentInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One inbox message (a like, comment, reply, follow or visit): who did it, when (seconds), on which
 * resource (source id, poster, type) and whether it was read. A resource that is gone carries its
 * error text.
 */
public class MessageInfo {
    private long id;
    private String type;
    private String sourceId;
    private long userId;
    private String userName;
    private String userAvatar;
    private long time;
    private boolean hasRead;
    private String poster;
    private String content;
    private String videoErrorText;
    private String albumErrorText;
    private TargetCommentInfo targetCommentInfo;

    public long getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public long getTime() {
        return this.time;
    }

    public boolean isHasRead() {
        return this.hasRead;
    }

    public String getmPoster() {
        return this.poster;
    }

    public String getContent() {
        return this.content;
    }

    public String getVideoErrorTextMes() {
        return this.videoErrorText;
    }

    public boolean isAlbumStatusError() {
        return this.albumErrorText != null && !this.albumErrorText.isEmpty();
    }

    public String getAlbumErrorTextMsg() {
        return this.albumErrorText;
    }

    public TargetCommentInfo getTargetCommentInfo() {
        return this.targetCommentInfo;
    }

    public static MessageInfo fromJson(JSONObject json) {
        MessageInfo info = new MessageInfo();
        info.id = json.optLong("id");
        info.type = json.optString("type");
        info.sourceId = json.optString("source_id");
        info.userId = json.optLong("user_id");
        info.userName = json.optString("user_name");
        info.userAvatar = json.optString("user_avatar");
        info.time = json.optLong("time");
        info.hasRead = json.optInt("has_read") == 1;
        info.poster = json.optString("poster");
        info.content = json.optString("content");
        info.videoErrorText = json.optString("video_error");
        info.albumErrorText = json.optString("album_error");
        JSONObject target = json.optJSONObject("target_comment");
        if (target != null) {
            TargetCommentInfo comment = new TargetCommentInfo();
            comment.setId(target.optLong("id"));
            comment.setContent(target.optString("content"));
            comment.setUserId(target.optLong("user_id"));
            comment.setUserName(target.optString("user_name"));
            info.targetCommentInfo = comment;
        }
        return info;
    }

    /**
     * Reads a page: {"result":"ok","list":[...],"has_more":b,"cursor":n}.
     */
    public static MessageInfoResult parseFromJsonObject(JSONObject json) {
        MessageInfoResult result = new MessageInfoResult();
        if (json == null || !"ok".equals(json.optString("result"))) {
            return result;
        }
        result.success = true;
        result.hasMore = json.optBoolean("has_more");
        result.cursor = json.optLong("cursor");
        JSONArray list = json.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    result.messageInfos.add(fromJson(item));
                }
            }
        }
        return result;
    }
}
