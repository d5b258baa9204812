package com.cyvolio.downloadprovider.download.util;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.cache.BTSubTaskManager;
import com.cyvolio.downloadprovider.download.engine.kernel.DownloadEngine;
import com.cyvolio.downloadprovider.download.engine.task.info.BTSubTaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskBasicInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Questions asked about a task all over the download screens: its kind (BT, video, apk), its
 * state (running, finished, file present), progress and the text shown for it.
 */
public final class DownloadTaskUtil {
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList("mp4", "mkv", "avi", "rmvb", "rm", "flv",
            "wmv", "mov", "3gp", "ts", "m4v", "mpg", "mpeg", "webm", "f4v", "vob", "asf"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList("mp3", "flac", "wav", "aac", "m4a", "ape", "ogg", "wma"));

    private DownloadTaskUtil() {
    }

    static String extension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        return dot > slash && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
    }

    private static String fileName(TaskBasicInfo info) {
        return !TextUtils.isEmpty(info.mLocalFileName) ? info.mLocalFileName : info.mTitle;
    }

    public static boolean isBtTask(TaskInfo taskInfo) {
        return taskInfo != null && (taskInfo.mTaskType == DownloadManager.TaskType.BT || taskInfo.mTaskType == DownloadManager.TaskType.MAGNET);
    }

    /** Tasks made from a resource id (cid/gcid link) rather than from a URL. */
    public static boolean isGcidResourceTask(TaskInfo taskInfo) {
        return taskInfo != null && taskInfo.mTaskType == DownloadManager.TaskType.CID;
    }

    public static boolean isVideoFile(String name) {
        return VIDEO.contains(extension(name));
    }

    public static boolean isVideoTask(TaskInfo taskInfo) {
        return taskInfo != null && !isBtTask(taskInfo) && isVideoFile(fileName(taskInfo));
    }

    public static boolean isVideoSubTask(BTSubTaskInfo subTaskInfo) {
        return subTaskInfo != null && isVideoFile(fileName(subTaskInfo));
    }

    public static boolean isApk(TaskInfo taskInfo) {
        return taskInfo != null && "apk".equals(extension(fileName(taskInfo)));
    }

    public static boolean isDownloading(TaskBasicInfo info) {
        return info != null && (info.getTaskStatus() == DownloadManager.STATUS_RUNNING || info.getTaskStatus() == DownloadManager.STATUS_PENDING);
    }

    public static boolean isRunningVideoTask(TaskInfo taskInfo) {
        return taskInfo != null && taskInfo.getTaskStatus() == DownloadManager.STATUS_RUNNING && isVideoTask(taskInfo);
    }

    public static boolean isRunningVideoSubTask(BTSubTaskInfo subTaskInfo) {
        return subTaskInfo != null && subTaskInfo.getTaskStatus() == DownloadManager.STATUS_RUNNING && isVideoSubTask(subTaskInfo);
    }

    public static boolean isTaskFinished(TaskBasicInfo info) {
        return info != null && info.getTaskStatus() == DownloadManager.STATUS_SUCCESSFUL;
    }

    public static boolean isDownloadFinished(TaskBasicInfo info) {
        return isTaskFinished(info);
    }

    public static boolean isCompleted(TaskBasicInfo info) {
        return isTaskFinished(info);
    }

    public static boolean isFileExist(TaskBasicInfo info) {
        return info != null && !TextUtils.isEmpty(info.mLocalFileName) && new File(info.mLocalFileName).exists();
    }

    public static boolean isTaskFileExist(TaskBasicInfo info) {
        return isFileExist(info);
    }

    /** Some bytes of the task are on disk. */
    public static boolean hasLocalFile(TaskBasicInfo info) {
        return isFileExist(info) && new File(info.mLocalFileName).length() > 0;
    }

    /** A single-file task (not BT, not a group). */
    public static boolean isFileTask(TaskInfo taskInfo) {
        return taskInfo != null && !isBtTask(taskInfo) && taskInfo.mTaskType != DownloadManager.TaskType.GROUP;
    }

    public static boolean isPlayableFile(TaskInfo taskInfo) {
        return taskInfo != null && (isVideoFile(fileName(taskInfo)) || AUDIO.contains(extension(fileName(taskInfo))));
    }

    /** A video that can be played now: finished, or running with data on disk. */
    public static boolean isPlayableTask(TaskInfo taskInfo) {
        if (taskInfo == null || !isPlayableFile(taskInfo)) {
            return false;
        }
        return isTaskFinished(taskInfo) ? !taskInfo.mIsFileMissing : taskInfo.mDownloadedSize > 0;
    }

    public static boolean isTaskPlayable(TaskInfo taskInfo) {
        return isPlayableTask(taskInfo) || (isBtTask(taskInfo) && hasVideoSubTask(taskInfo));
    }

    public static boolean isPlayable(TaskInfo taskInfo) {
        return isTaskPlayable(taskInfo);
    }

    /** Playable from the local file without any network. */
    public static boolean isLocalPlayable(TaskInfo taskInfo) {
        return taskInfo != null && isTaskFinished(taskInfo) && isPlayableFile(taskInfo) && isFileExist(taskInfo);
    }

    /** The app plays the task itself (video or audio file, or a BT task with videos). */
    public static boolean isSupportedTask(TaskInfo taskInfo) {
        return isPlayableFile(taskInfo) || (isBtTask(taskInfo) && hasVideoSubTask(taskInfo));
    }

    /** Formats the app's player does not take. */
    public static boolean needsExternalPlayer(TaskInfo taskInfo) {
        String ext = taskInfo == null ? "" : extension(fileName(taskInfo));
        return "rmvb".equals(ext) || "rm".equals(ext) || "vob".equals(ext) || "asf".equals(ext);
    }

    public static boolean hasVideoSubTask(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return false;
        }
        List<BTSubTaskInfo> subs = BTSubTaskManager.getInstance().getSubTaskInfos(taskInfo.getTaskId());
        if (subs != null) {
            for (BTSubTaskInfo sub : subs) {
                if (isVideoSubTask(sub)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** BT sub-files sort videos first, then other finished files, then the rest. */
    public static boolean isFirstSortGroup(BTSubTaskInfo subTaskInfo) {
        return isVideoSubTask(subTaskInfo);
    }

    public static boolean isSecondSortGroup(BTSubTaskInfo subTaskInfo) {
        return !isVideoSubTask(subTaskInfo) && isTaskFinished(subTaskInfo);
    }

    /** Progress from 0 to 1; 0 while the size is unknown. */
    public static double getProgress(TaskBasicInfo info) {
        if (info == null || info.mFileSize <= 0) {
            return 0;
        }
        return Math.min(1d, (double) info.mDownloadedSize / (double) info.mFileSize);
    }

    public static float getProgressRatio(TaskBasicInfo info) {
        return (float) getProgress(info);
    }

    /** The current speed: from the speed record when there is one, else the task's own. */
    public static long getSpeedBytes(TaskInfo taskInfo, TaskSpeedCountInfo speedInfo) {
        if (speedInfo != null && speedInfo.mCurrentSpeed > 0) {
            return speedInfo.mCurrentSpeed;
        }
        return taskInfo != null ? taskInfo.mDownloadSpeed : 0;
    }

    public static boolean hasVipSpeed(TaskInfo taskInfo) {
        return taskInfo != null && taskInfo.mVipAcceleratedSpeed > 0;
    }

    public static String getVipSpeedText(TaskInfo taskInfo) {
        return "+" + DownloadTimeFormatter.Holder.getInstance().formatSpeed(taskInfo == null ? 0 : taskInfo.mVipAcceleratedSpeed);
    }

    public static boolean isSuperVipTask(long taskId) {
        return DownloadEngine.isTaskInSpeedup(taskId);
    }

    /** Running tasks not yet sped up show the speed-up button, unless a trial or banner shows. */
    public static boolean shouldShowSpeedupButton(TaskInfo taskInfo, boolean hasOtherEntry) {
        return taskInfo != null && !hasOtherEntry && isDownloading(taskInfo) && !DownloadEngine.isTaskInSpeedup(taskInfo.getTaskId());
    }

    /** Finished and not yet opened. */
    public static boolean shouldShowRedPoint(TaskInfo taskInfo) {
        return taskInfo != null && isTaskFinished(taskInfo) && !taskInfo.isConsumed() && taskInfo.isUnseen();
    }

    /** BT tasks open their details page; a single file opens itself. */
    public static boolean shouldOpenDetail(TaskInfo taskInfo) {
        return isBtTask(taskInfo) || !isTaskFinished(taskInfo);
    }

    public static boolean shouldHideEpisodeTag(TaskInfo taskInfo) {
        return taskInfo == null || isBtTask(taskInfo);
    }

    public static boolean shouldReportFileList(TaskInfo taskInfo) {
        return isBtTask(taskInfo) && isTaskFinished(taskInfo);
    }

    public static String getDisplayName(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return "";
        }
        String name = taskInfo.getDisplayName();
        return TextUtils.isEmpty(name) ? taskInfo.getTaskDownloadUrl() : name;
    }

    public static String getTaskDisplayName(TaskInfo taskInfo) {
        return getDisplayName(taskInfo);
    }

    public static String getTaskName(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return "";
        }
        return !TextUtils.isEmpty(taskInfo.mTitle) ? taskInfo.mTitle : getDisplayName(taskInfo);
    }

    /** The stored torrent of a BT task (its URL is the torrent's path). */
    public static String getTorrentPath(TaskInfo taskInfo) {
        if (taskInfo == null || TextUtils.isEmpty(taskInfo.mUrl)) {
            return null;
        }
        String url = taskInfo.mUrl;
        if (url.startsWith("file://")) {
            url = url.substring("file://".length());
        }
        return url.startsWith("/") ? url : null;
    }

    public static String getErrorMessage(TaskInfo taskInfo, Context context) {
        return DownloadError.getErrorMessage(taskInfo);
    }
}
