/*
 * Startup step that initialises the Mob SDK with whatever BrothersApplication.getInstance()
 * returns when doInit runs.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.tasks;

import com.mob.MobSDK;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * MobSdk初始化
 */
public final class MobSdkInitTask extends InitTask {

    /**
     * 初始化
     */
    @Override
    public final void doInit() {
        MobSDK.init(BrothersApplication.getInstance());
    }
}
