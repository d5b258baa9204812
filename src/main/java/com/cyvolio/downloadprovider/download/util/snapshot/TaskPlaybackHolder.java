package com.cyvolio.downloadprovider.download.util.snapshot;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;

/**
 * The video whose frame is the thumbnail of a task: its play url or file (key), where it was last
 * played (the frame to take), and the task (and BT sub-file) it belongs to.
 */
public final class TaskPlaybackHolder {
    public final String key;
    /** Milliseconds into the video; 0 when it was never played. */
    public long playedTime;
    public DownloadTaskInfo taskInfo;
    public BTSubTaskInfo subTaskInfo;

    public TaskPlaybackHolder(String key) {
        this.key = key;
    }

    public TaskPlaybackHolder setTaskInfo(DownloadTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        if (taskInfo != null) {
            this.playedTime = taskInfo.getVideoPlayedTime();
        }
        return this;
    }

    public TaskPlaybackHolder setSubTaskInfo(BTSubTaskInfo subTaskInfo) {
        this.subTaskInfo = subTaskInfo;
        return this;
    }
}
