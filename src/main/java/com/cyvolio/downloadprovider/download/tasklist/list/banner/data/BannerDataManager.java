package com.cyvolio.downloadprovider.download.tasklist.list.banner.data;

import com.cyvolio.downloadprovider.member.advertisement.AdManager;

/**
 * Data behind the download-list banners (the member ad slots among them): loaded the first time a
 * banner asks for it, so a banner shown before the start-up load still gets its config.
 */
public final class BannerDataManager {
    private static final BannerDataManager INSTANCE = new BannerDataManager();
    private static volatile boolean loaded;

    private BannerDataManager() {
    }

    public static BannerDataManager getInstance() {
        return INSTANCE;
    }

    /** Starts the first load of the banner (member ad) configs if none has been made. */
    public static void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            AdManager.InstanceHolder.getInstance().loadConfigs();
        }
    }
}
