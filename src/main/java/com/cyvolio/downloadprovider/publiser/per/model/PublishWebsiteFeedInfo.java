package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A website the publisher shared.
 */
public class PublishWebsiteFeedInfo extends PersonalFeedInfo {
    public WebsiteInfo websiteInfo;

    static PublishWebsiteFeedInfo fromJson(JSONObject json) {
        PublishWebsiteFeedInfo info = new PublishWebsiteFeedInfo();
        try {
            info.websiteInfo = WebsiteInfo.fromJson(json.optJSONObject("website_info"));
            if (info.websiteInfo != null) {
                info.websiteInfo.publishTime = json.optLong("publish_time", info.websiteInfo.publishTime);
            }
        } catch (JSONException e) {
            // a malformed website leaves websiteInfo null
            info.websiteInfo = null;
        }
        return info;
    }
}
