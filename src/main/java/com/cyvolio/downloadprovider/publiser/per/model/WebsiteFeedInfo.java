package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A website the user liked (shown on the dynamic page).
 */
public class WebsiteFeedInfo extends PersonalFeedInfo {
    public WebsiteInfo websiteInfo;

    static WebsiteFeedInfo fromJson(JSONObject json) {
        WebsiteFeedInfo info = new WebsiteFeedInfo();
        try {
            info.websiteInfo = WebsiteInfo.fromJson(json.optJSONObject("website_info"));
        } catch (JSONException e) {
            // a malformed website leaves websiteInfo null
            info.websiteInfo = null;
        }
        return info;
    }
}
