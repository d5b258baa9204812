package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A short video the publisher posted.
 */
public class PublishVideoFeedInfo extends PersonalFeedInfo {
    public BaseVideoInfo videoInfo;

    public final BaseVideoInfo getRelatedVideoInfo() {
        return this.videoInfo;
    }

    static PublishVideoFeedInfo fromJson(JSONObject json) {
        PublishVideoFeedInfo info = new PublishVideoFeedInfo();
        JSONObject video = json.optJSONObject("video_info");
        if (video != null) {
            try {
                info.videoInfo = BaseVideoInfo.createFromJson(video);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
