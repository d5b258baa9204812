package com.cyvolio.downloadprovider.download;

import android.content.Context;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * Starts the download of a link the user picked (e.g. a copied one) and tells the user how it went.
 */
public final class DownloadTaskHelper {
    private DownloadTaskHelper() {
    }

    /** from: the report path of the start; refUrl: the page or place the link came from. */
    public static boolean startDownload(final Context context, String url, String from, String refUrl) {
        return DownloadTaskCreator.createTask(url, "", 0, refUrl, new TaskStatInfo(from, url, refUrl), null, new TaskCallback() {
            @Override
            public void onTaskCreated(TaskInfo task, int callbackCode, int errorCode) {
                XLToast.showToast("已添加到下载列表");
            }

            @Override
            public void onTaskCreateFailed(TaskInfo task, int callbackCode, int errorCode) {
                DownloadTaskCreator.handleCreateTaskFailure(context, callbackCode, task == null ? -1 : task.getTaskId());
            }
        });
    }
}
