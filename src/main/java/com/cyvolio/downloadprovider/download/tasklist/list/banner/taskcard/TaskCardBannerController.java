package com.cyvolio.downloadprovider.download.tasklist.list.banner.taskcard;

import android.view.View;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;

/**
 * Shows the task card banner for a failed task, or one the engine paused (failure reason 1006),
 * unless the user closed it for that task; its button retries the task.
 */
public class TaskCardBannerController {
    final TaskCardBanner banner;

    public TaskCardBannerController(TaskCardBanner banner) {
        this.banner = banner;
    }

    public void show(DownloadTaskInfo info) {
        TaskCardBannerManager manager = TaskCardBannerManager.getInstance();
        boolean failed = info != null && (info.getTaskStatus() == 16
                || (info.getTaskStatus() == 4 && info.mFailureReason == 1006L));
        if (!failed || manager.isClosed(info.getTaskId())) {
            if (info != null) {
                manager.setFailedBanner(info.getTaskId(), false);
            }
            banner.reset();
            return;
        }
        banner.taskInfo = info;
        banner.titleView.setText(DownloadTaskUtil.getErrorMessage(info, banner.context));
        banner.actionView.setText("重试");
        manager.setFailedBanner(info.getTaskId(), true);
        banner.setBannerVisibility(View.VISIBLE);
    }

    void onAction() {
        DownloadTaskInfo info = banner.taskInfo;
        if (info != null && banner.downloadControl != null) {
            banner.downloadControl.retryTask(info);
            TaskCardBannerManager.getInstance().setFailedBanner(info.getTaskId(), false);
            banner.reset();
        }
    }

    void onClose() {
        DownloadTaskInfo info = banner.taskInfo;
        if (info != null) {
            TaskCardBannerManager.getInstance().close(info.getTaskId());
        }
        banner.reset();
    }
}
