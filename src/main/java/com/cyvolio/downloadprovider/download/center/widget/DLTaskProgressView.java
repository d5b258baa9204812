package com.cyvolio.downloadprovider.download.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

/**
 * The progress bar of a task card: shows how much of the task is downloaded, full once it is
 * finished.
 */
public class DLTaskProgressView extends ProgressBar {
    private static final int MAX = 1000;

    public DLTaskProgressView(Context context) {
        this(context, null);
    }

    public DLTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(MAX);
    }

    public void setTaskProgress(TaskInfo taskInfo) {
        if (taskInfo == null) {
            setProgress(0);
            return;
        }
        if (DownloadTaskUtil.isTaskFinished(taskInfo)) {
            setProgress(MAX);
            return;
        }
        setProgress((int) (DownloadTaskUtil.getProgress(taskInfo) * MAX));
    }
}
