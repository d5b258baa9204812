/*
 * Opens the initAdTimer span that the two after-show callbacks end, then prepares HomeAdManager
 * and loads the home ad.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.ad.home.manager.HomeAdManager;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTimeTracker;

/**
 * 首页广告初始化任务
 */
public class HomeAdInitTask extends InitTask {
    private static final String TAG3 = HomeAdInitTask.class.getSimpleName() + " ";

    @Override
    public final void doInit() {
        // This task runs only when AfterAdShowInitializer found the home ad config enabled;
        // otherwise this begin call is never made.
        InitTimeTracker.getInstance().initAdTimer.begin("HomeADInitializer, startInit");
        HomeAdManager.prepare();
        HomeAdManager.getInstance().load();
    }

}
