package com.cyvolio.downloadprovider.shortvideo.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Follow counts of a publisher: how many users it follows and how many follow it.
 */
public class VideoFollowInfo implements Serializable {
    public long followCount;
    public long fansCount;

    public static VideoFollowInfo fromJson(JSONObject json) {
        VideoFollowInfo info = new VideoFollowInfo();
        if (json != null) {
            info.followCount = json.optLong("follow_count", 0L);
            info.fansCount = json.optLong("fans_count", 0L);
        }
        return info;
    }
}
