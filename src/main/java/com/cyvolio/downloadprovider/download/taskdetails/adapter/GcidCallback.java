package com.cyvolio.downloadprovider.download.taskdetails.adapter;

import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.member.payment.network.PaymentBaseItem;

/**
 * Receives the gcid fetched for a download task, stores it on the task as its real gcid, and then
 * loads that task's comments. A failure is dropped, so no load happens.
 */
final class GcidCallback implements PaymentBaseItem.PaymentCallback {
    final TaskDetailCommentManager owner;
    final DownloadTaskInfo taskInfo;

    GcidCallback(TaskDetailCommentManager taskDetailCommentManager, DownloadTaskInfo downloadTaskInfo) {
        this.owner = taskDetailCommentManager;
        this.taskInfo = downloadTaskInfo;
    }

    @Override
    public final void onSuccess(Object obj) {
        String gcid = (String) obj;
        this.taskInfo.setRealGCID(gcid);
        this.owner.loadTaskComments(this.taskInfo);
    }

    @Override
    public final void onFailure(String str) {
        String tag = TaskDetailCommentManager.TAG;
    }
}
