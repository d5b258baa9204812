package com.cyvolio.downloadprovider.download.downloadvod;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * A download task (or one BT file of it) handed to the player to play while it downloads: the
 * task, the file, where the play was started from and whether it started by itself.
 */
public class VodTaskInfo {
    public final TaskInfo taskInfo;
    public final TaskInfo task;
    public final BTSubTaskInfo btSubTaskInfo;
    public final BTSubTaskInfo subTaskInfo;
    public final String from;
    public final boolean autoPlay;
    /** The file that is played (null for a task-less start). */
    public final DownloadVodInfo videoInfo;
    /** Off while a player panel holds the task back from playing. */
    public boolean enabled = true;

    public VodTaskInfo(TaskInfo taskInfo, BTSubTaskInfo btSubTaskInfo, String from, boolean autoPlay) {
        this.taskInfo = taskInfo;
        this.task = taskInfo;
        this.btSubTaskInfo = btSubTaskInfo;
        this.subTaskInfo = btSubTaskInfo;
        this.from = from;
        this.autoPlay = autoPlay;
        this.videoInfo = taskInfo != null ? DownloadVodInfo.fromTask(taskInfo, btSubTaskInfo) : null;
    }

    /** A task of the download list (not a file played from elsewhere). */
    public boolean isDownloadTask() {
        return taskInfo != null;
    }

    public long getTaskId() {
        return taskInfo != null ? taskInfo.getTaskId() : -1;
    }

    /** The BT file's title when a file is played, else the task's name. */
    public String getTitle() {
        if (btSubTaskInfo != null && btSubTaskInfo.mTitle != null) {
            return btSubTaskInfo.mTitle;
        }
        return taskInfo != null ? taskInfo.getDisplayName() : "";
    }

    /** Who hears the result code of a play-while-downloading start ("0" when it started). */
    public interface ResultListener {
        void onResult(VodTaskInfo task, String code);
    }

    public static final class ListenerHolder {
        public final VodTaskInfo vodTask;
        public ResultListener listener;

        public ListenerHolder(VodTaskInfo vodTask, ResultListener listener) {
            this.vodTask = vodTask;
            this.listener = listener;
        }
    }
}
