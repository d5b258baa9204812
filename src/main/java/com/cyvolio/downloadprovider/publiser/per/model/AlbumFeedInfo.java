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
        return info;
    }
}
