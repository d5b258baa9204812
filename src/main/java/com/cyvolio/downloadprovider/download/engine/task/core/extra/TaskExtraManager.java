package com.cyvolio.downloadprovider.download.engine.task.core.extra;

/**
 * The app's own data about tasks: consumed marks and BT sub-file extras.
 */
public class TaskExtraManager {
    private static final TaskExtraManager INSTANCE = new TaskExtraManager();

    public static TaskExtraManager getInstance() {
        return INSTANCE;
    }

    public void markConsumed(long taskId) {
        ConsumedTaskRecorder.setConsumed(taskId);
    }
}
