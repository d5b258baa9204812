package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;

import org.json.JSONObject;

/**
 * A picture album the publisher posted.
 */
public class AlbumFeedInfo extends PersonalFeedInfo {
    public AlbumInfo albumInfo;

    static AlbumFeedInfo fromJson(JSONObject json) {
        AlbumFeedInfo info = new AlbumFeedInfo();
        info.albumInfo = AlbumInfo.fromJson(json.optJSONObject("album_info"));
        // the entry holds the publish time (the website and review rows read it there too)
        if (info.albumInfo != null) {
            info.albumInfo.publishTime = json.optLong("publish_time", info.albumInfo.publishTime);
        }
        return info;
    }
}
