package com.cyvolio.downloadprovider.download;

import android.content.Context;

import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.vodnew.VodPlayerActivityNew;

/**
 * Opens the player on a task's file (downloaded or still downloading), telling it which screen
 * asked.
 */
public final class PlayerLauncher {
    private PlayerLauncher() {
    }

    public static void launch(Context context, TaskInfo taskInfo, String from) {
        if (context == null || taskInfo == null) {
            return;
        }
        VodPlayerActivityNew.start(context, taskInfo, null, from);
    }

    /** From the inline player of the list: the same full-screen player. */
    public static void startPlayer(Context context, TaskInfo taskInfo, String from) {
        launch(context, taskInfo, from);
    }
}
