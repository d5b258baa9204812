/*
 * Runs the init or load step of seven configuration managers in a fixed order; it is the first
 * task in AfterAdShowInitializer's list. Four of these managers, CloudConfigManager,
 * DownloadConfigManager, WebsitePublishManager and DownloadStartManager, are started by separate
 * tasks in AfterMainTabInitializer.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.cloudconfig.CloudConfigManager;
import com.cyvolio.downloadprovider.common.CommonConfigManager;
import com.cyvolio.downloadprovider.config.AppConfigManager;
import com.cyvolio.downloadprovider.config.DownloadConfigManager;
import com.cyvolio.downloadprovider.config.SiteFilterConfig;
import com.cyvolio.downloadprovider.contentpublish.website.manager.WebsitePublishManager;
import com.cyvolio.downloadprovider.download.config.autostart.manager.DownloadStartManager;

/**
 * 多业务初始化任务
 */
public final class MultiModuleInitTask extends InitTask {

    @Override
    public final void doInit() {
        CloudConfigManager.getInstance().init();
        DownloadConfigManager.getInstance().init();
        CommonConfigManager.getInstance().init();
        WebsitePublishManager.getInstance().init();
        // AppConfigManager is loaded here, and AdExpiryTask reads its ad section.
        AppConfigManager.getInstance().load();
        DownloadStartManager.getInstance().init();
        SiteFilterConfig.init();
    }
}
