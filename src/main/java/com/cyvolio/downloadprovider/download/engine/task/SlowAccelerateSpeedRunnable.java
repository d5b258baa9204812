/*
 * Queued job that sets the slow-accelerate speed of one task on the engine's download library.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

public final class SlowAccelerateSpeedRunnable implements Runnable {
    final long taskId;
    final long speed;
    final DownloadTaskManager manager;
    final DownloadEngine engine;

    public SlowAccelerateSpeedRunnable(DownloadTaskManager downloadTaskManager, DownloadEngine downloadEngine, long taskId, long speed) {
        this.manager = downloadTaskManager;
        this.engine = downloadEngine;
        this.taskId = taskId;
        this.speed = speed;
    }

    @Override
    public final void run() {
        DownloadEngine downloadEngine = this.engine;
        long id = this.taskId;
        long speedValue = this.speed;
        // Unlike the token jobs, there is no -1 check on the id; only a missing downloadLib skips
        // the call.
        if (downloadEngine.downloadLib != null) {
            downloadEngine.downloadLib.setSlowAccelerateSpeed(id, speedValue);
        }
    }
}
