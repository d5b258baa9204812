/*
 * Handles any download tasks that already exist, then loads the download error-code config for
 * ErrorCodeManager.
 */
package com.cyvolio.downloadprovider.app.initialization_new.impl.task;

import com.cyvolio.downloadprovider.app.initialization_new.base.InitTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.errorcode.ErrorCodeConfigLoader;
import com.cyvolio.downloadprovider.download.errorcode.ErrorCodeLoadCallback;
import com.cyvolio.downloadprovider.download.errorcode.ErrorCodeManager;
import com.cyvolio.downloadprovider.download.util.DownloadTaskHelper;

/**
 * 下载错误信息相关初始化任务
 */
public final class DownloadErrorTask extends InitTask {

    @Override
    public final void doInit() {
        // The count comes from getTaskCounts(false). With zero tasks, handleExistingTasks is
        // skipped, but the error-code load below still runs.
        boolean hasTasks = DownloadTaskManager.getInstance().getTaskCounts(false).mTotalCount > 0;
        if (hasTasks) {
            DownloadTaskHelper.handleExistingTasks();
        }
        ErrorCodeManager errorCodeManager = ErrorCodeManager.Companion.getInstance();

        ErrorCodeConfigLoader repoHelper = new ErrorCodeConfigLoader("download_error");

        // The callback is built around the shared ErrorCodeManager instance, which ties the
        // download_error config load to that manager.
        repoHelper.load(new ErrorCodeLoadCallback(errorCodeManager));
    }
}
