package com.cyvolio.downloadprovider.download;

import android.content.Context;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;

/**
 * Opens a task from the list, telling the page which screen asked: the player on a playable video
 * (downloaded or still downloading), the task's details page on a BT task and on other files.
 */
public final class PlayerLauncher {
    private PlayerLauncher() {
    }

    public static void launch(Context context, TaskInfo taskInfo, String from) {
        if (context == null || taskInfo == null) {
            return;
        }
        if (DownloadTaskUtil.isBtTask(taskInfo) || !DownloadTaskUtil.isPlayableTask(taskInfo)) {
            DownloadDetailsActivity.start(context, taskInfo.getTaskId(), from);
            return;
        }
        VodPlayerActivityNew.start(context, taskInfo, null, from);
    }

    /** From the inline player of the list: the same full-screen player. */
    public static void startPlayer(Context context, TaskInfo taskInfo, String from) {
        launch(context, taskInfo, from);
    }
}
