/*
 * Starts WebsitePublishManager; its init() call is made separately by MultiModuleInitTask in
 * AfterAdShowInitializer's task list.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.contentpublish.website.manager.WebsitePublishManager;

/**
 * 内容发布初始化任务
 */
public final class ContentPublishTask extends InitTask {

    @Override
    public final void doInit() {
        WebsitePublishManager.getInstance().start();
    }
}
