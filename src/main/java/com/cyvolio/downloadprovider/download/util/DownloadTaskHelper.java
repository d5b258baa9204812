package com.cyvolio.downloadprovider.download.util;

import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;

/**
 * Work on the tasks the app already has when it starts.
 */
public final class DownloadTaskHelper {
    private DownloadTaskHelper() {
    }

    /** Reads the saved tasks' state from the engine again, so the lists show it as it is now. */
    public static void handleExistingTasks() {
        DownloadTaskManager.getInstance().refreshTasks();
    }
}
