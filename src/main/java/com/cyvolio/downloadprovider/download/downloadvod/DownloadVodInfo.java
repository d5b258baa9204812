package com.cyvolio.downloadprovider.download.downloadvod;

import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.io.File;

/**
 * What the player plays: a local file (the downloaded file of a task or BT sub-task, or any file)
 * with its title, size, source and the task it belongs to. mPlayType tells how it is played:
 * local file, play while downloading, or a network URL.
 */
public class DownloadVodInfo {
    public static final int PLAY_TYPE_LOCAL = 1;
    public static final int PLAY_TYPE_BXBB = 2;
    public static final int PLAY_TYPE_NETWORK = 3;

    public String mLocalFileName;
    public String mTitle;
    public String mSourceUrl;
    public long mTaskId = -1;
    public int mBtSubIndex = -1;
    public long mFileSize;
    public int mPlayType = PLAY_TYPE_LOCAL;

    /** A file on this device. */
    public DownloadVodInfo(String path) {
        mLocalFileName = path;
        File file = path == null ? null : new File(path);
        mTitle = file == null ? "" : file.getName();
        mFileSize = file != null && file.isFile() ? file.length() : 0;
    }

    /** The file of a task, or of one of its BT sub-tasks. */
    public static DownloadVodInfo fromTask(TaskInfo task, BTSubTaskInfo subTask) {
        String path = subTask != null ? subTask.mLocalFileName : task.mLocalFileName;
        DownloadVodInfo info = new DownloadVodInfo(path);
        info.mTaskId = task.getTaskId();
        info.mSourceUrl = task.mUrl;
        if (subTask != null) {
            info.mBtSubIndex = subTask.mBTSubIndex;
            info.mTitle = subTask.mTitle != null ? subTask.mTitle : info.mTitle;
            info.mFileSize = subTask.mFileSize;
        } else {
            info.mTitle = task.getDisplayName() != null ? task.getDisplayName() : info.mTitle;
            info.mFileSize = task.mFileSize;
        }
        boolean finished = path != null && new File(path).isFile() && info.mFileSize > 0 && new File(path).length() >= info.mFileSize;
        info.mPlayType = finished ? PLAY_TYPE_LOCAL : PLAY_TYPE_BXBB;
        return info;
    }
}
