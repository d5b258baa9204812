/*
 * Initializes the short-movie and download-detail ad helpers, then copies two ad timeout values
 * from the app config's ad section into InitPrefs.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.ad.downloaddetail.DownloadDetailAdHelper;
import com.cyvolio.downloadprovider.ad.shortmoviedetail.ShortMovieDetailAdHelper;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.config.AppConfigManager;
import com.cyvolio.downloadprovider.util.prefs.InitPrefs;

/**
 * 广告有效截止时间初始化任务
 */
public final class AdExpiryTask extends InitTask {

    @Override
    public final void doInit() {
        ShortMovieDetailAdHelper.init();
        DownloadDetailAdHelper.init();


        // 广点通、百度广告到期时间
        AppConfigManager.AppConfigSection configSection = AppConfigManager.getInstance().adSection;
        // When the ad section has no JSON, nothing is written, so any timeouts already stored in
        // InitPrefs stay unchanged.
        if (configSection.json != null) {
            // optInt reads each value as an int, and the value is saved under a new pref name; for
            // example, front_ad_guangdiantong_timeout is stored as gdt_ad_expired_time.
            int gdtAdExpiredTime = configSection.json.optInt("front_ad_guangdiantong_timeout");
            int baiduAdExpiredTime = configSection.json.optInt("front_ad_baidu_timeout");
            InitPrefs.setInt(BrothersApplication.getInstance(), "gdt_ad_expired_time", gdtAdExpiredTime);
            InitPrefs.setInt(BrothersApplication.getInstance(), "baidu_ad_expired_time", baiduAdExpiredTime);
        }
    }

}
