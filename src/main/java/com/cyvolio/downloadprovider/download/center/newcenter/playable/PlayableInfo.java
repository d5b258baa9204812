/*
 * Pairs a task with an optional BT subtask, which is set later through the public field, and
 * stamps creation with System.nanoTime, a value only meaningful when compared with another
 * nanoTime reading.
 */
package com.cyvolio.downloadprovider.download.center.newcenter.playable;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

public final class PlayableInfo {
    public TaskInfo taskInfo;
    public BTSubTaskInfo subTaskInfo;

    private long createTime;

    public PlayableInfo(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        this.createTime = System.nanoTime();
    }
}
