/*
 * Startup step that makes AppConfigManager update its config, setting forceUpdate to true on the
 * singleton just before update() is called.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.config.AppConfigManager;

public final class StatisticsInitTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        AppConfigManager manager = AppConfigManager.getInstance();
        // The flag is set before update(), so that call sees it; it stays true afterwards unless
        // update() clears it.
        manager.forceUpdate = true;
        manager.update();
    }
}
