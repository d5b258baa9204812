/*
 * Fetches the red-packet conditions and the user portrait for the task list banner.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.BannerManager;

/**
 * 任务列表banner管理初始化任务
 */
public class BannerInitTask extends InitTask {
    private static final String TAG2 = BannerInitTask.class.getSimpleName() + " ";

    @Override
    public final void doInit() {
        // The returned instance is discarded; the fetches that follow are static calls and are not
        // made through it.
        BannerManager.getInstance();
        BannerManager.fetchRedPacketConditions();
        BannerManager.getInstance();
        BannerManager.fetchUserPortrait();
    }

}
