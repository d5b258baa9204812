package com.cyvolio.downloadprovider.download.downloadvod;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

/**
 * What the player needs to play a download: the task (and BT file), its local file, the URL it
 * was downloaded from and how it is played (a finished file or while downloading).
 */
public class DownloadVodInfo {
    /** A finished local file. */
    public static final int PLAY_TYPE_LOCAL = 0;
    /** A file still being downloaded. */
    public static final int PLAY_TYPE_DOWNLOADING = 1;

    public long mTaskId = -1;
    public int mBtSubIndex = -1;
    public String mTitle;
    public String mLocalFileName;
    public String mSourceUrl;
    public int mPlayType = PLAY_TYPE_LOCAL;
    /** Size of the file in bytes (0 when unknown). */
    public long mFileSize;

    /** The play info of the task, or of its BT file when one is given. */
    public static DownloadVodInfo fromTask(TaskInfo task, BTSubTaskInfo subTask) {
        DownloadVodInfo info = new DownloadVodInfo();
        if (task != null) {
            info.mTaskId = task.getTaskId();
            info.mTitle = task.getDisplayName();
            info.mLocalFileName = task.mLocalFileName;
            info.mSourceUrl = task.getTaskDownloadUrl();
            info.mFileSize = task.mFileSize;
            info.mPlayType = task.getTaskStatus() == 8 ? PLAY_TYPE_LOCAL : PLAY_TYPE_DOWNLOADING;
        }
        if (subTask != null) {
            info.mBtSubIndex = subTask.mBTSubIndex;
            info.mTitle = subTask.mTitle;
            info.mLocalFileName = subTask.mLocalFileName;
            info.mFileSize = subTask.mFileSize;
            info.mPlayType = subTask.getTaskStatus() == 8 ? PLAY_TYPE_LOCAL : PLAY_TYPE_DOWNLOADING;
        }
        return info;
    }
}
