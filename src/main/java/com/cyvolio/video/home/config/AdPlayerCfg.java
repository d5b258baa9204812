/*
 * Adds an ad display time, read from ad_show_time, to the shared ad fields.
 */
package com.cyvolio.video.home.config;

import org.json.JSONObject;

/**
 * 视频播放广告配置
 */

public class AdPlayerCfg extends AdConfigInfo {

    public static final int AD_SHOW_TIME_DEF = 6;
    private final String AD_SHOW_TIME = "ad_show_time";
    private int mAdShowTime = AD_SHOW_TIME_DEF;

    @Override
    public AdPlayerCfg fillByJsonObject(JSONObject jsonObject) {
        super.fillByJsonObject(jsonObject);
        if (jsonObject != null) {
            mAdShowTime = jsonObject.optInt(AD_SHOW_TIME,AD_SHOW_TIME_DEF);
        }
        // Keeps the time within 1..999, else 6: 0 or 1200 become 6, while 15 stays. The check also
        // runs when the object is null, on the previous value.
        if (mAdShowTime <= 0 || mAdShowTime > 999)
            mAdShowTime = AD_SHOW_TIME_DEF;
        return this;
    }

    public int getAdShowTime() {
        return mAdShowTime;
    }

    @Override
    public String toString() {
        return "AdPlayerCfg{" +
                super.toString() +
                ", mAdShowTime=" + mAdShowTime +
                '}';
    }
}
