package com.cyvolio.downloadprovider.download.center;

/**
 * What the header shows when no task is downloading; null in DownloadCenterState means tasks are running.
 */
public enum DownloadTopAreaTaskStatus {
    NoTasks,
    TasksPaused,
    TasksFailed,
    TasksCopyRightProblem,
    TasksFinished
}
