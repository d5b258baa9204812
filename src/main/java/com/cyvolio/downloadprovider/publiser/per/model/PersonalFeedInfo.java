package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/**
 * One entry of a publisher's history: who published it, when, and the paging cursor after it.
 * The "res_type" of the entry selects the kind: video, web_url, news_album, cinecism or
 * web_url_comment.
 */
public abstract class PersonalFeedInfo {
    public long cursor;
    public long publishTime;
    public VideoUserInfo userInfo;

    public final long getCursor() {
        return this.cursor;
    }

    public final VideoUserInfo getUserInfo() {
        return this.userInfo;
    }

    void readCommon(JSONObject json) {
        this.cursor = json.optLong("cursor");
        this.publishTime = json.optLong("publish_time");
        VideoUserInfo user = VideoUserInfo.parseFrom(json.optJSONObject("user_info"));
        this.userInfo = user == null ? new VideoUserInfo() : user;
    }

    /**
     * The entry of this JSON, or null for an unknown kind.
     */
    public static PersonalFeedInfo parse(JSONObject json, boolean liked) {
        if (json == null) {
            return null;
        }
        String type = json.optString("res_type");
        PersonalFeedInfo info;
        switch (type) {
            case "video":
                info = PublishVideoFeedInfo.fromJson(json);
                break;
            case "web_url":
                info = liked ? WebsiteFeedInfo.fromJson(json) : PublishWebsiteFeedInfo.fromJson(json);
                break;
            case "news_album":
                info = AlbumFeedInfo.fromJson(json);
                break;
            case "cinecism":
                info = CinecismFeedInfo.fromJson(json);
                break;
            case "web_url_comment":
                info = WebsiteCommentInfo.fromJson(json);
                break;
            default:
                return null;
        }
        info.readCommon(json);
        return info;
    }
}
