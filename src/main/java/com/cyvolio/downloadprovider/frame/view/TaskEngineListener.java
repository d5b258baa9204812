package com.cyvolio.downloadprovider.frame.view;

import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskListener;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collection;
import java.util.List;

/**
 * Engine events for the download tab (may come on a worker thread): the overall progress of the
 * running tasks after each refresh, and a state recheck when tasks change state.
 */
final class TaskEngineListener extends TaskListener {
    final XLDownloadTabInnerView view;

    TaskEngineListener(XLDownloadTabInnerView view) {
        this.view = view;
    }

    @Override
    public final void onTaskListChanged(List<BtTask> tasks) {
        long total = 0;
        long done = 0;
        if (tasks != null) {
            for (BtTask task : tasks) {
                TaskInfo info = task.getTaskInfo();
                // Status 2 is running, as in XLDownloadTabInnerView.hasUnfinishedTasks.
                if (info != null && info.getTaskStatus() == 2 && info.mFileSize > 0) {
                    total += info.mFileSize;
                    done += Math.min(info.mDownloadedSize, info.mFileSize);
                }
            }
        }
        int permille = total > 0 ? (int) (done * 1000 / total) : 0;
        view.progressCallback.obtainMessage(DownloadProgressHandlerCallback.MSG_PROGRESS, permille, 0).sendToTarget();
    }

    @Override
    public final void onTasksStateChanged(Collection<TaskInfo> tasks) {
        view.progressCallback.sendEmptyMessage(DownloadProgressHandlerCallback.MSG_STATE);
    }

    @Override
    public final void onTasksRemoved(Collection<TaskInfo> tasks) {
        view.progressCallback.sendEmptyMessage(DownloadProgressHandlerCallback.MSG_STATE);
    }
}
