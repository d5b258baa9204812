/*
 * Task-creation callback used when a record is played through a new download. On success with task
 * info, it shows a success toast and starts the player for the task unless FileCopyUtil reports
 * the local file as unplayable. On failure, it shows a failure toast. The activity given at
 * construction is the context that starts the player.
 */
package com.cyvolio.downloadprovider.personal.playrecord;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.TaskCallback;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.util.FileCopyUtil;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;

final class PlayTaskCallback implements TaskCallback {
    final PlayRecordActivity activity;

    PlayTaskCallback(PlayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCreated(TaskInfo taskInfo, int requestCode, int resultCode) {
        String tag = PlayRecordActivity.TAG;
        new StringBuilder("creatTaskAndPlayer onSuccess taskInfo :").append(taskInfo).append(" | ").append(requestCode);
        // A success call with null task info shows no toast and opens no player.
        if (taskInfo != null) {
            XLToast.showToast("创建下载成功");
            if (!FileCopyUtil.isUnplayable(taskInfo.mLocalFileName)) {
                VodPlayerActivityNew.start(this.activity, taskInfo, null, "app_other");
            }
        }
    }

    @Override
    public final void onTaskCreateFailed(TaskInfo taskInfo, int requestCode, int resultCode) {
        String tag = PlayRecordActivity.TAG;
        new StringBuilder("creatTaskAndPlayer failure taskInfo :").append(taskInfo).append(" | ").append(requestCode);
        XLToast.showToast("创建任务失败，无法播放");
    }
}
