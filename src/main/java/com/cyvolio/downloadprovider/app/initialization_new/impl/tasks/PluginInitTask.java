/*
 * Startup step for the plugin framework: it calls PluginManager.init() first and start() after it,
 * on the calling thread.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.plugin.PluginManager;

/**
 * 插件化框架初始化
 */
public final class PluginInitTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        PluginManager.init();
        PluginManager.start();
    }
}
