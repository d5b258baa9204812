/*
 * Fetches the team copywriting settings and maps the four reply fields into a CopywritingConfig.
 * Any missing field becomes an empty string, so a parsed config never holds null fields.
 */
package com.cyvolio.vip.speed.team;

import org.json.JSONObject;

/**
 * Describe : 获取组队加速配置请求类
 */
public final class CopywritingRequest extends TeamRequest {
    public CopywritingRequest(Object owner) {
        super(owner, "/team_speed/copywriting_config/");
    }

    @Override
    public final Object parseResponse(JSONObject response) {
        CopywritingConfig config = new CopywritingConfig();
        config.fullTeam = response.optString("full_team", "");
        config.chaojiTimes = response.optString("chaoji_times", "");
        config.baijinTimes = response.optString("baijin_times", "");
        config.putongTimes = response.optString("putong_times", "");
        return config;
    }
}
