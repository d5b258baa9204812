package com.cyvolio.downloadprovider.download;

import android.content.Context;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.DownloadAdditionInfo;

/**
 * Makes a download task from a link found anywhere in the app, and tells the user why one could
 * not be made.
 */
public final class DownloadTaskCreator {
    private DownloadTaskCreator() {
    }

    /**
     * Asks the engine for the task: name and size may be unknown ("" and 0), refUrl is the page it
     * was found on. The callback hears the result on the main thread. Returns whether a task was
     * made.
     */
    public static boolean createTask(String url, String name, long size, String refUrl, TaskStatInfo statInfo,
                                     DownloadAdditionInfo additionInfo, TaskCallback callback) {
        DownloadTask task = new DownloadTask(url);
        task.name = name;
        task.size = size;
        task.refUrl = refUrl;
        task.statInfo = statInfo;
        task.additionInfo = additionInfo;
        task.callback = callback;
        return DownloadTaskManager.getInstance().commitDownloadTask(task);
    }

    /** The message for a result code of the engine. */
    public static String getFailureMessage(int callbackCode) {
        switch (callbackCode) {
            case DownloadTask.CREATE_EXISTS:
                return "任务已存在";
            case DownloadTask.CREATE_INVALID_URL:
                return "无效的下载链接";
            default:
                return "创建任务失败";
        }
    }

    /** Tells the user why the task (taskId, -1 when none) was not made. */
    public static void handleCreateTaskFailure(Context context, int callbackCode, long taskId) {
        XLToast.showToast(getFailureMessage(callbackCode));
    }
}
