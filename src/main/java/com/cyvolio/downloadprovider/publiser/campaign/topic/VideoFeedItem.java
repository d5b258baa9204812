/*
 * Builds a video entry for a topic feed from one JSON list element in two ways. fromJson serves
 * plain feeds: it reads "video_info", "user_info" and "follow_info", always returns an item, and
 * logs parse failures while leaving unfilled fields null. fromResJson serves mixed feeds and reads
 * the video from "res_info" instead.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.shortvideo.entity.BaseVideoInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoFollowInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

public final class VideoFeedItem extends CampaignItemBase {
    public BaseVideoInfo videoInfo;
    public String text;
    public VideoUserInfo userInfo;

    /**
     * Set only from "follow_info" by fromJson; fromResJson leaves it null.
     */
    private VideoFollowInfo followInfo;

    public static VideoFeedItem fromJson(JSONObject json) {
        VideoFeedItem vi = new VideoFeedItem();
        JSONObject videoInfoJson = json.optJSONObject("video_info");
        if (videoInfoJson != null) {
            try {
                // Runs only when "video_info" is present; an exception here or in the video
                // parse is logged and the item is still returned.
                parseResType(vi, json);
                vi.videoInfo = BaseVideoInfo.createFromJson(videoInfoJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // In its own try, so a bad user entry does not lose the video already parsed.
            vi.userInfo = VideoUserInfo.parseFrom(new VideoUserInfo(), json.optJSONObject("user_info"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject followInfoJson = json.optJSONObject("follow_info");
        if(followInfoJson != null){
            vi.followInfo = VideoFollowInfo.fromJson(followInfoJson);
        }
        return vi;
    }

    /**
     * Stricter variant used for mixed feeds: returns null when "res_info" is absent or any parse
     * exception occurs.
     */
    public static VideoFeedItem fromResJson(JSONObject json) {
        VideoFeedItem feedItem = new VideoFeedItem();
        try {
            parseResType(feedItem, json);
            JSONObject videoInfoJson = json.optJSONObject("res_info");
            if (videoInfoJson != null) {
                feedItem.videoInfo = BaseVideoInfo.createFromJson(videoInfoJson);
            }
            // Unlike fromJson, a failure in this user parse discards the whole item through the
            // catch.
            feedItem.userInfo = VideoUserInfo.parseFrom(new VideoUserInfo(), json.optJSONObject("user_info"));
            if (feedItem.videoInfo == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return feedItem;
    }
}
