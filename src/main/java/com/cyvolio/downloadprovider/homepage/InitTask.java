/*
 * Reports the recorded launch's type, its cost and the current download task count. Nothing is
 * sent when no launch was recorded. Any Exception is caught and printed, so none escapes run.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.common.businessutil.LaunchInfo;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.launch.report.LaunchStatReporter;

final class InitTask implements Runnable {
    final HomeFragment fragment;

    InitTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        try {
            BrothersApplication.getInstance();
            if (LaunchInfo.isLaunchRecorded()) {
                DownloadTaskManager downloadTaskManager = DownloadTaskManager.getInstance();

                long taskCount = downloadTaskManager.getTaskCount();
                long k1;
                // Negative counts are reported as 0 (for example, -1 becomes 0); 0 and above pass
                // unchanged.
                if (taskCount >= 0)
                    k1 = taskCount;
                else
                    k1 = 0;
                LaunchStatReporter.report(LaunchInfo.getLaunchType(), k1, LaunchInfo.getLaunchCost());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
