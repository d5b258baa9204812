/*
 * Adds a banner loop time in seconds, read from banner_ad_loop_time, on top of the shared ad
 * fields.
 */
package com.cyvolio.video.home.config;

import org.json.JSONObject;

/**
 * 首页轮播广告配置
 */

public class BannerAdConfigInfo extends AdConfigInfo {
    public static final int DEFAULT_AD_LOOP_TIME = 300;
    private final String KEY_BANNER_AD_LOOP_TIME = "banner_ad_loop_time";
    /**
     * Defaults to 300 s. Unlike AdPlayerCfg, no range check is applied, so zero or negative values
     * pass through. A null object keeps the previous value.
     */
    private long mBannerAdLoopTime = DEFAULT_AD_LOOP_TIME;

    @Override
    public BannerAdConfigInfo fillByJsonObject(JSONObject jsonObject) {
        super.fillByJsonObject(jsonObject);
        if(jsonObject != null) {
            mBannerAdLoopTime = jsonObject.optLong(KEY_BANNER_AD_LOOP_TIME, DEFAULT_AD_LOOP_TIME);
        }
        return this;
    }

    /**
     * 获取广告循环时间，单位：秒
     */
    public long getBannerAdLoopTime(){
        return mBannerAdLoopTime;
    }

    @Override
    public String toString() {
        return "BannerAdConfigInfo{" +
                super.toString() +
                ", mBannerAdLoopTime=" + mBannerAdLoopTime +
                '}';
    }
}
