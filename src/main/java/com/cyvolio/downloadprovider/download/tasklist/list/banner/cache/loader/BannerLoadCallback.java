package com.cyvolio.downloadprovider.download.tasklist.list.banner.cache.loader;

/**
 * Told when the banner data a caller waited for has been loaded.
 */
public interface BannerLoadCallback {
    void onDataLoaded();
}
