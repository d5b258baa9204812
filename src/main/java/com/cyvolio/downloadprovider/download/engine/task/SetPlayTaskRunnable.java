package com.cyvolio.downloadprovider.download.engine.task;

import com.cyvolio.downloadprovider.download.engine.task.core.Tuples;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * Marks the task (and BT file index, -1 for none) being played: the playing task is started so
 * that its data keeps coming while it plays.
 */
final class SetPlayTaskRunnable implements Runnable {
    final DownloadTaskManager manager;
    final Tuples.Pair<Long, Long> playTask;

    SetPlayTaskRunnable(DownloadTaskManager manager, Tuples.Pair<Long, Long> playTask) {
        this.manager = manager;
        this.playTask = playTask;
    }

    @Override
    public void run() {
        TaskInfo info = manager.getTaskInfo(playTask.first);
        if (info != null) {
            info.setBtSubIndexPlayable(playTask.second.intValue());
            if (info.getTaskStatus() == 4 || info.getTaskStatus() == 16) {
                new StartTaskRunnable(manager, playTask.first).run();
            }
        }
    }
}
