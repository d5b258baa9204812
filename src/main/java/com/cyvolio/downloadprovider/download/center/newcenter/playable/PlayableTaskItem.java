package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * A task (or one video of a BT task) that is ready to play in the download center's player.
 */
public class PlayableTaskItem {
    public final TaskInfo taskInfo;
    /** The BT task's video that plays; null for a plain task. */
    public BTSubTaskInfo subTaskInfo;

    public PlayableTaskItem(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
