package com.cyvolio.downloadprovider.homepage.follow.model;

import org.json.JSONObject;

/**
 * One entry of the followed users' feed: what was published, by whom and when.
 */
public class FollowFeed {
    public String id;
    public long publisherId;
    public String publisherName;
    public String publisherAvatar;
    public String resType;
    public String resId;
    public String title;
    public String coverUrl;
    public long publishTime;
    public JSONObject json;

    public long getPublisherId() {
        return publisherId;
    }

    public static FollowFeed fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        FollowFeed feed = new FollowFeed();
        feed.id = json.optString("feed_id", json.optString("id"));
        JSONObject user = json.optJSONObject("user_info");
        if (user != null) {
            feed.publisherId = user.optLong("uid");
            feed.publisherName = user.optString("nickname");
            feed.publisherAvatar = user.optString("portrait_url");
        } else {
            feed.publisherId = json.optLong("publisher_id");
        }
        feed.resType = json.optString("res_type");
        JSONObject res = json.optJSONObject("res_info");
        if (res != null) {
            feed.resId = res.optString("id");
            feed.title = res.optString("title");
            feed.coverUrl = res.optString("cover_url");
        }
        feed.publishTime = json.optLong("publish_time");
        feed.json = json;
        return feed;
    }
}
