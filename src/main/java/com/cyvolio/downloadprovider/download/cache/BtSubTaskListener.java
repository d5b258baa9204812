package com.cyvolio.downloadprovider.download.cache;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.Collection;

/**
 * Told by BTSubTaskManager which BT sub-files changed status or were removed.
 */
public abstract class BtSubTaskListener {
    public void onTasksStateChanged(Collection<BTSubTaskInfo> subTasks) {
    }

    public void onTasksRemoved(Collection<BTSubTaskInfo> subTasks) {
    }
}
