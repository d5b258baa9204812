package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the chosen files of a BT task; the callback hears whether the task and all of the
 * chosen files were found.
 */
final class SelectSubTasksRunnable implements Runnable {
    final DownloadTaskManager manager;
    final long taskId;
    final long[] subTaskIds;
    final DownloadTaskManager.BooleanCallback callback;

    SelectSubTasksRunnable(DownloadTaskManager manager, long taskId, long[] subTaskIds, DownloadTaskManager.BooleanCallback callback) {
        this.manager = manager;
        this.taskId = taskId;
        this.subTaskIds = subTaskIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        BtTask task = manager.getTaskRecord(taskId);
        boolean ok = task != null && subTaskIds != null;
        if (ok) {
            List<BTSubTaskInfo> kept = new ArrayList<>();
            for (long id : subTaskIds) {
                BTSubTaskInfo found = null;
                for (BTSubTaskInfo sub : task.getSubTasks()) {
                    if (sub.mTaskId == id) {
                        found = sub;
                    }
                }
                if (found == null) {
                    ok = false;
                } else {
                    kept.add(found);
                }
            }
            task.setSubTasks(kept);
        }
        if (callback != null) {
            callback.onResult(ok);
        }
    }
}
