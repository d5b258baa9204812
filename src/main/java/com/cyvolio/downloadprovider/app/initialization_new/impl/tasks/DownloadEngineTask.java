/*
 * Startup step that calls init() on the DownloadEngineManager singleton. The task holds no state
 * and returns when that call returns.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.core.DownloadEngineManager;

/**
 * 下载引擎初始化
 */
public final class DownloadEngineTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        DownloadEngineManager.getInstance().init();
    }
}
