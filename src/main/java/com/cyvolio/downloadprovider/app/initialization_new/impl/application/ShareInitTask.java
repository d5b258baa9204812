/*
 * Startup step that gives ShareLinkService the share config from the AppConfig singleton's
 * settings, then asks AppConfig to refresh.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.application;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovidershare.ShareLinkService;

/**
 * 第三方分享初始化
 */
public final class ShareInitTask extends InitTask {
    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        ShareLinkService.init(AppConfig.getInstance().settings.getShareConfig());
        // This runs after the share service is set up, so that service gets the config as it was
        // read before the refresh.
        AppConfig.getInstance().refresh();
    }
}
