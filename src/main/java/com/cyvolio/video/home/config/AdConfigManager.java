/*
 * Singleton that binds four ad keys to their filler types and exposes typed getters over the
 * inherited cache. The two video-detail keys have no getter here and are read through getConfig
 * directly.
 */
package com.cyvolio.video.home.config;

/**
 * 用于拉取广告配置的管理器
 */

public class AdConfigManager extends AbstractCloudConfig {
    private final String homeBannerKey = "ad_home_banner";
    private final String homeCardKey = "ad_home_card";
    private final String videoDetailPlayKey = "ad_videodetail_play";
    private final String videoDetailRecommendKey = "ad_videodetail_recommend";

    private static volatile AdConfigManager instance;

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                    //注册配置
                    AdConfigManager adManager = instance;
                    // The banner key gets BannerAdConfigInfo, a subclass of AdConfigInfo, so both
                    // banner getters read the same cached object.
                    adManager.registerFiller(instance.homeBannerKey, new BannerAdConfigInfo());
                    adManager.registerFiller(instance.homeCardKey, new AdConfigInfo());
                    adManager.registerFiller(instance.videoDetailPlayKey, new AdPlayerCfg());
                    adManager.registerFiller(instance.videoDetailRecommendKey, new AdConfigInfo());
                }
            }
        }
        return instance;
    }

    public final AdConfigInfo getHomeBannerConfig() {
        return getConfig(homeBannerKey, AdConfigInfo.class);
    }

    public final AdConfigInfo getHomeCardConfig() {
        return getConfig(homeCardKey, AdConfigInfo.class);
    }

    /**
     * 获取首页轮播广告的循环时间，单位：毫秒
     */
    public final long getBannerLoopTimeMillis() {
        BannerAdConfigInfo config =  getConfig(homeBannerKey, BannerAdConfigInfo.class);
        if(config==null){
            // Falls back to 300,000 ms, the same 300 seconds BannerAdConfigInfo uses as its
            // default.
            return 5*  60 * 1000;
        }
        // Seconds to milliseconds: 60 gives 60,000; the 1000L keeps the product in long
        // arithmetic.
        return config.getBannerAdLoopTime() * 1000L;
    }
}
