/*
 * Queued job that applies one speed-limit value to every task id in a set, through
 * DownloadEngine.setSpeedLimit. DownloadTaskManager.applyToTasks only creates it for a non-empty
 * set.
 */
package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;

import java.util.Set;

final class BatchTaskRunnable implements Runnable {
    final Set taskIds;
    final long value;
    final DownloadTaskManager manager;

    BatchTaskRunnable(DownloadTaskManager downloadTaskManager, Set set, long value) {
        this.manager = downloadTaskManager;
        this.taskIds = set;
        this.value = value;
    }

    @Override
    public final void run() {
        // The raw set is cast to Set<Long>. An element that is not a Long throws
        // ClassCastException here, and the remaining ids are not reached.
        for (Long taskId : (Set<Long>) this.taskIds) {
            long id = taskId.longValue();
            DownloadEngine.getInstance().setSpeedLimit(id, this.value);
        }
    }
}
