/*
 * Initializes PushManager first and then calls PushBootstrap.checkUpdateTime(); both are static
 * calls, and the task keeps no state.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.pushmessage.PushBootstrap;
import com.cyvolio.downloadprovider.pushmessage.PushManager;

/**
 * 推送初始化任务
 */
public class PushInitTask extends InitTask {
    private static final String TAG4 = PushInitTask.class.getSimpleName() + " ";

    @Override
    public final void doInit() {
        PushManager.init();
        PushBootstrap.checkUpdateTime();
    }
}
