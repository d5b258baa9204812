/*
 * Starts DownloadStartManager from a single task object obtained through SingletonManager; the
 * manager's init() is called by MultiModuleInitTask.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.SingletonManager;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.download.config.autostart.manager.DownloadStartManager;

/**
 * 下载任务启动初始化任务
 */
public class DownloadStartTask extends InitTask {

    /**
     * Private, so AfterMainTabInitializer has to use getInstance().
     */
    private DownloadStartTask() {}

    public static DownloadStartTask getInstance() {
        return SingletonManager.getInstance(DownloadStartTask.class);
    }

    @Override
    public final void doInit() {
        DownloadStartManager.getInstance().start();
    }
}
