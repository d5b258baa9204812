/*
 * Schedules message 1 on a new CleanupController.CleanupHandler 30000 ms (30 s) later, a longer
 * delay than the 20000 ms that AdDelayTask uses.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.ad.offline.cleanup.CleanupController;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * 广告失败重试初始化任务
 */
public class AdRetryTask extends InitTask {
    private static final String TAG6 = AdRetryTask.class.getSimpleName() + " ";

    @Override
    public final void doInit() {
        new CleanupController.CleanupHandler().sendEmptyMessageDelayed(1,
                30000L);
    }

}
