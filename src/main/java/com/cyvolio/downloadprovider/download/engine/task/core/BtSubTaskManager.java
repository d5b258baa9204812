package com.cyvolio.downloadprovider.download.engine.task.core;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which files of BT tasks the user has already seen (opened in a card or the player), the
 * way TaskInfo keeps its seen flag for whole tasks.
 */
public final class BtSubTaskManager {
    private final Set<String> seen = new HashSet<>();

    private static String keyOf(BTSubTaskInfo subTask) {
        return subTask.mParentTaskId + ":" + subTask.mTaskId;
    }

    public synchronized void markSeen(BTSubTaskInfo subTask) {
        if (subTask != null) {
            seen.add(keyOf(subTask));
        }
    }
}
