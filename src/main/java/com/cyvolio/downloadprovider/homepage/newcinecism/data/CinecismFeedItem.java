/*
 * Pairs a cinecism record with its author's user info. It is parsed from two JSON shapes that
 * differ only in the key holding the record: res_info in fromResJson and cinecism_info in
 * fromCinecismJson. Both parsers return null for null input, for a missing record key, or when
 * either part fails to parse.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.homepage.cinecismmoviedetail.data.CommentInfo2;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CinecismFeedItem extends CommentInfo2 {
    public CinecismInfo cinecismInfo;
    public VideoUserInfo userInfo;

    public static CinecismFeedItem fromResJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            CinecismFeedItem info = new CinecismFeedItem();
            info.cinecismInfo = CinecismInfo.fromJson(jsonObject.getJSONObject("res_info"));
            info.userInfo = VideoUserInfo.parseFrom(jsonObject.optJSONObject("user_info"));
            // Both parts are required, and parseFeedList reads cinecismInfo.styleType without a
            // null check after this.
            return (info.cinecismInfo == null || info.userInfo == null) ? null : info;
        } catch (JSONException e) {
            return null;
        }
    }

    public static CinecismFeedItem fromCinecismJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        try {
            CinecismFeedItem info = new CinecismFeedItem();
            info.cinecismInfo = CinecismInfo.fromJson(jsonObject.getJSONObject("cinecism_info"));
            info.userInfo = VideoUserInfo.parseFrom(jsonObject.optJSONObject("user_info"));
            return (info.cinecismInfo == null || info.userInfo == null) ? null : info;
        } catch (JSONException e) {
            return null;
        }
    }
}
