package com.cyvolio.downloadprovider.homepage.recommend.feed;

import com.cyvolio.downloadprovider.homepage.newcinecism.data.BaseMediaInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

/**
 * A short video entry of the film-review feed ("res_type" short_video): the video, its publisher,
 * the film it comes from and the follow state.
 */
public class ShortVideoFeedInfo extends FeedVideoItemModel {

    public static ShortVideoFeedInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ShortVideoFeedInfo info = new ShortVideoFeedInfo();
        info.type = json.optString("res_type", "short_video");
        info.videoInfo = BaseVideoInfo.createFromJson(json.optJSONObject("res_info"));
        info.userInfo = VideoUserInfo.parseFrom(json.optJSONObject("user_info"));
        info.mediaInfo = BaseMediaInfo.fromJson(json.optJSONObject("media_info"));
        JSONObject follow = json.optJSONObject("follow_info");
        info.followInfo.isFollowed = follow != null && follow.optBoolean("is_followed");
        return info.videoInfo == null ? null : info;
    }
}
