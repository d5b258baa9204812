/*
 * Starts AppCoreInitializer; it is the last of the 22 tasks that AfterMainTabInitializer collects.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.startup.core.AppCoreInitializer;

/**
 * 应用核心初始化相关启动任务
 */
public final class AppCoreTask extends InitTask {
    @Override
    public final void doInit() {
        AppCoreInitializer.start();
    }
}
