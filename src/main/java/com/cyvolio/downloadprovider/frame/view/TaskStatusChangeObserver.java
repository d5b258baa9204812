package com.cyvolio.downloadprovider.frame.view;

import com.cyvolio.downloadprovider.download.engine.task.TaskObserver;

import java.util.Collection;

/**
 * Task start/stop events for the download tab: each one makes the tab recheck whether downloads
 * still run.
 */
final class TaskStatusChangeObserver implements TaskObserver {
    final XLDownloadTabInnerView view;

    TaskStatusChangeObserver(XLDownloadTabInnerView view) {
        this.view = view;
    }

    @Override
    public final void onTasksResumed(Collection<Long> taskIds) {
        view.progressCallback.sendEmptyMessage(DownloadProgressHandlerCallback.MSG_STATE);
    }

    @Override
    public final void onTasksIdle(Collection<Long> taskIds) {
        view.progressCallback.sendEmptyMessage(DownloadProgressHandlerCallback.MSG_STATE);
    }

    @Override
    public final void onTaskRemoved(long taskId) {
        view.progressCallback.sendEmptyMessage(DownloadProgressHandlerCallback.MSG_STATE);
    }
}
