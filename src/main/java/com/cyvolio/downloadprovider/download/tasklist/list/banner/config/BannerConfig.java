package com.cyvolio.downloadprovider.download.tasklist.list.banner.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.common.AppContext;

/**
 * The task-list banner settings kept from the cloud config ("banner_config" preferences): how many
 * banners the list may show at most and which VIP type the speed-up banner offers.
 */
public class BannerConfig {
    public static final BannerConfig instance = new BannerConfig();
    private static final int DEFAULT_MAX_COUNT = 3;
    private int maxCount = DEFAULT_MAX_COUNT;
    private int openVipType = 1;

    public static BannerConfig getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("banner_config", Context.MODE_PRIVATE);
    }

    /** Reads the stored values again. */
    public void refresh() {
        SharedPreferences prefs = prefs();
        maxCount = prefs.getInt("max_count", DEFAULT_MAX_COUNT);
        openVipType = prefs.getInt("open_vip_type", 1);
    }

    public static int getMaxCount() {
        return instance.maxCount;
    }

    public static int getOpenVipType() {
        return instance.openVipType;
    }
}
