/*
 * Queued job that asks the engine's download library to remove one accelerate type's token from
 * one task.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

public final class RemoveAccelerateTokenRunnable implements Runnable {
    final long taskId;
    final int accelerateType;
    final DownloadTaskManager manager;
    final DownloadEngine engine;

    public RemoveAccelerateTokenRunnable(DownloadTaskManager downloadTaskManager, DownloadEngine downloadEngine, long taskId, int accelerateType) {
        this.manager = downloadTaskManager;
        this.engine = downloadEngine;
        this.taskId = taskId;
        this.accelerateType = accelerateType;
    }

    @Override
    public final void run() {
        DownloadEngine downloadEngine = this.engine;
        long id = this.taskId;
        int type = this.accelerateType;
        // The call is skipped when downloadLib is absent or the id is -1, so a job queued with id
        // -1 does nothing.
        if (downloadEngine.downloadLib != null && id != -1) {
            downloadEngine.downloadLib.removeAccelerateToken(id, type);
        }
    }
}
