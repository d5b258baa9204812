/*
 * Schedules message 1 on a new ScanController.ScanHandler 20000 ms (20 s) later; the scan work
 * happens in that handler.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.ad.offline.scan.ScanController;
import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;

/**
 * 广告初始化延时任务
 */
public class AdDelayTask extends InitTask {
    private static final String TAG5 = AdDelayTask.class.getSimpleName() + " ";

    @Override
    public final void doInit() {
        new ScanController.ScanHandler().sendEmptyMessageDelayed(1, 20000L);
    }

}
