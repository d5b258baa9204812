/*
 * Builds a website entry for a mixed feed from one JSON list element, returning null when
 * "res_info" is absent or yields no website info.
 */
package com.cyvolio.downloadprovider.publiser.campaign.topic;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebsiteFeedItem extends CampaignItemBase {
    public WebsiteInfo websiteInfo;

    public VideoUserInfo userInfo;

    public static WebsiteFeedItem fromJson(JSONObject json) {
        WebsiteFeedItem webItem = new WebsiteFeedItem();
        try {
            parseResType(webItem, json);
            JSONObject resJson = json.optJSONObject("res_info");
            if (resJson != null) {
                webItem.websiteInfo = WebsiteInfo.fromJson(resJson);
            }
            // Parsed before the null check, so a JSONException here also makes the result null.
            webItem.userInfo = VideoUserInfo.parseFrom(json.optJSONObject("user_info"));
            if (webItem.websiteInfo == null) {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
        return webItem;
    }
}
