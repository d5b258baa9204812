package com.cyvolio.downloadprovider.publiser.per.model;

import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;

import org.json.JSONObject;

/**
 * A film review the user liked (shown on the dynamic page).
 */
public class CinecismFeedInfo extends PersonalFeedInfo {
    public CinecismInfo cinecismInfo;

    static CinecismFeedInfo fromJson(JSONObject json) {
        CinecismFeedInfo info = new CinecismFeedInfo();
        info.cinecismInfo = CinecismInfo.fromJson(json.optJSONObject("cinecism_info"));
        return info;
    }
}
