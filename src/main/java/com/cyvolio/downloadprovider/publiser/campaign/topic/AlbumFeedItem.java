/*
 * Builds an album entry for a mixed campaign feed from one JSON list element. It pairs album data
 * read from "res_info" with the poster's user data read from "user_info".
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.homepage.album.data.AlbumInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONObject;

public final class AlbumFeedItem extends CampaignItemBase {
    public VideoUserInfo userInfo;

    public AlbumInfo albumInfo;

    /**
     * Returns null when "res_info" is absent or the parse throws, so the list may receive
     * null.
     */
    public static AlbumFeedItem fromJson(JSONObject json) {
        AlbumFeedItem albumFeedItem = new AlbumFeedItem();
        try {
            parseResType(albumFeedItem, json);
            JSONObject resJson = json.optJSONObject("res_info");
            if (resJson != null) {
                albumFeedItem.albumInfo = AlbumInfo.fromJson(resJson);
            }
            // User info is parsed before the album null check, so an exception from this parse
            // also turns the result into null through the catch.
            albumFeedItem.userInfo = VideoUserInfo.parseFrom(json.optJSONObject("user_info"));
            if (albumFeedItem.albumInfo == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return albumFeedItem;
    }
}
