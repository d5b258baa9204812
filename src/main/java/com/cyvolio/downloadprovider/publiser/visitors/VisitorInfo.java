package com.cyvolio.downloadprovider.publiser.visitors;

import org.json.JSONObject;

/**
 * One visitor of a user's page.
 */
public final class VisitorInfo {
    public long uid;
    public String nickname;
    public String avatar;
    public String kind;
    // seconds since the epoch
    public long visitTime;

    public static VisitorInfo fromJson(JSONObject json) {
        VisitorInfo info = new VisitorInfo();
        info.uid = json.optLong("uid");
        info.nickname = json.optString("nickname");
        info.avatar = json.optString("avatar");
        info.kind = json.optString("kind", "per");
        info.visitTime = json.optLong("visit_time");
        return info;
    }
}
