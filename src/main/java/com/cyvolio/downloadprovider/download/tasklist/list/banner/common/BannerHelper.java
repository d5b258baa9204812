package com.cyvolio.downloadprovider.download.tasklist.list.banner.common;

import com.cyvolio.downloadprovider.download.tasklist.list.banner.data.BannerDataManager;
import com.cyvolio.downloadprovider.member.advertisement.AdManager;

/**
 * Makes sure the banner (member ad) configs behind the trial tips are there before a tip is built.
 */
public final class BannerHelper {
    private static long lastRefresh;
    /** Configs are fetched again at most this often. */
    static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

    public static void init() {
        BannerDataManager.getInstance();
        BannerDataManager.ensureLoaded();
    }

    public static void refresh() {
        long now = System.currentTimeMillis();
        if (lastRefresh == 0) {
            lastRefresh = now;
        } else if (now - lastRefresh > REFRESH_INTERVAL) {
            lastRefresh = now;
            AdManager.InstanceHolder.getInstance().loadConfigs();
        }
    }
}
