/*
 * Sends one download-complete statistics event for a tracked task: the caller sets taskInfo,
 * startDownloadedSize and startTimeSeconds, then reportComplete works out an average speed since
 * that start and reports it through StatReporter.
 */
package com.cyvolio.downloadprovider.download.downloadvod;

import com.cyvolio.common.report.StatEvent;
import com.cyvolio.common.report.StatEventFactory;
import com.cyvolio.common.report.StatReporter;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Date;

public final class DownloadCompleteReporter {
    public TaskInfo taskInfo;
    public long trackedTaskId;
    public long startDownloadedSize;
    /**
     * Start time in whole seconds since the epoch, to match the Date.getTime() / 1000 value it is
     * subtracted from.
     */
    public long startTimeSeconds;

    public final void reportComplete() {
        if (this.taskInfo != null) {
            Date date = new Date();
            long downloadedsize = this.taskInfo.mDownloadedSize - this.startDownloadedSize;
            long elapsed = (date.getTime() / 1000) - this.startTimeSeconds;
            // Example: 10,000,000 bytes over 50 seconds gives avg_speed 200,000. An elapsed time
            // of zero or less sends no event.
            if (elapsed > 0) {
                // average speed in bytes per second since tracking started
                downloadedsize /= elapsed;
                long taskId = this.taskInfo.getTaskId();
                String taskDownloadUrl = this.taskInfo.getTaskDownloadUrl();
                String title = this.taskInfo.mTitle;
                long fileSize = this.taskInfo.mFileSize;
                String gcid = this.taskInfo.getResourceGcid();
                StatEvent event = StatEventFactory.create("android_download", "dl_complete_bxbb");
                event.add("url", taskDownloadUrl == null ? "" : taskDownloadUrl);
                event.add("filename", title);
                event.add("filesize", fileSize);
                event.add("taskid", taskId);
                event.add("gcid", gcid);
                event.add("avg_speed", downloadedsize);
                StatReporter.report(event);
            }
            // Cleared even when no event was sent, so later calls do nothing until a new task is
            // set.
            this.taskInfo = null;
        }
    }
}
