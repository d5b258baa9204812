/*
 * Starts CloudConfigManager; its init() call is in MultiModuleInitTask, which
 * AfterAdShowInitializer collects.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.cloudconfig.CloudConfigManager;

/**
 * 配置管理初始化任务
 */
public final class ConfigStartTask extends InitTask {

    @Override
    public final void doInit() {
        CloudConfigManager.getInstance().start();
    }

}
