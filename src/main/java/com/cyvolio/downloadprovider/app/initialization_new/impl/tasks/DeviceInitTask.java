/*
 * Startup step that initialises StorageUtil.SecondaryStorage with the application instance. All
 * the work is in that one call, and the task keeps no state.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.common.androidutil.StorageUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * 拓展存储初始化
 */
public final class DeviceInitTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        StorageUtil.SecondaryStorage.init(BrothersApplication.getInstance());
    }
}
