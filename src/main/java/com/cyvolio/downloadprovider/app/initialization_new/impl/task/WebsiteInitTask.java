/*
 * Initializes WebsiteFavoriteManager, then calls load twice, first with true and then with false,
 * so both loads run after init.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

/**
 * 网址加载初始化任务
 */
public final class WebsiteInitTask  extends InitTask {

    @Override
    public final void doInit() {
        WebsiteFavoriteManager.init();
        WebsiteFavoriteManager.load(true);
        WebsiteFavoriteManager.load(false);
    }
}
