/*
 * Startup step that gets the AdPreloadManager singleton and submits an AdPreloadRunnable for it to
 * ThreadPools. Preloading runs as a pooled task, and doInit returns without waiting for it.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.ad.module.preload.AdPreloadManager;
import com.cyvolio.downloadprovider.ad.module.preload.AdPreloadRunnable;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * 广告预加载
 */
public final class AdPreloadTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        AdPreloadManager manager = AdPreloadManager.getInstance();
        ThreadPools.execute(new AdPreloadRunnable(manager));
    }
}
