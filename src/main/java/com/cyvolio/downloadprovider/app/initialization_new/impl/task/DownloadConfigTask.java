/*
 * Starts DownloadConfigManager; the matching init() is one of the calls that MultiModuleInitTask
 * makes.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.config.DownloadConfigManager;

/**
 * 下载相关配置初始化任务
 */
public final class DownloadConfigTask extends InitTask {

    @Override
    public final void doInit() {
        DownloadConfigManager.getInstance().start();
    }
}
