/*
 * Keeps a list-side snapshot of one download engine task and refreshes it from the wrapped BtTask
 * handle. updateFromTask copies basic info and status, then recomputes running data.
 * refreshFromSource follows that with mergeTaskInfo, which fills display fields.
 * updateDerivedFields computes remaining time, episode tag, file category, missing-file and seen
 * state, and bumps mRevision when any of these change. Play URL and play record lookups are
 * throttled or done once. PlayRecordCallback writes the play record results back into the same
 * downloadTaskInfo.
 */
package com.cyvolio.downloadprovider.download.tasklist.task;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.cyvolio.common.businessutil.XLFileTypeUtil;
import com.cyvolio.common.util.ChineseNumberUtil;
import com.cyvolio.download.DownloadManager;
import com.cyvolio.downloadprovider.download.engine.task.BtTask;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskEventListener;
import com.cyvolio.downloadprovider.download.engine.task.core.TaskWrapper;
import com.cyvolio.downloadprovider.download.engine.task.core.extra.ConsumedTaskRecorder;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskExtraInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskSpeedCountInfo;
import com.cyvolio.downloadprovider.download.util.DownloadTaskUtil;
import com.cyvolio.downloadprovider.download.util.EpisodeUtil;
import com.cyvolio.downloadprovider.personal.playrecord.PlayRecordManager;

public class DownloadTask extends TaskWrapper {

    /**
     * Created in the constructor with the handle's task id and never reassigned; every method
     * reads and writes this one object.
     */
    public final DownloadTaskInfo downloadTaskInfo;

    /**
     * Notified only from onTaskEvent, and only for the UPDATE_GCID event.
     */
    public TaskEventListener<DownloadTask> taskListener;
    /**
     * Cached result of getSpeedCountInfo; it is replaced only when the manager returns a non-null
     * value.
     */
    private TaskSpeedCountInfo speedCountInfo;

    DownloadTask(@NonNull BtTask btTask) {
        super(btTask);
        this.downloadTaskInfo = new DownloadTaskInfo();
        this.downloadTaskInfo.setTaskId(btTask.getTaskId());
    }

    /**
     * Text fields are copied only into empty destination fields, so a value already in dst is
     * never overwritten. The state and trial fields are overwritten on every call.
     */
    private static void mergeTaskInfo(DownloadTaskInfo dst, TaskInfo constant) {
        if (constant == null) {
            return;
        }
        // The top-level ref URL wins; the extra info's ref URL is used only when the top-level one
        // is empty. Example: mRefUrl "" and mExtraInfo.mRefUrl "a" gives dst "a", if dst was
        // empty.
        if (!TextUtils.isEmpty(constant.mRefUrl) && TextUtils.isEmpty(dst.mRefUrl)) {
            dst.mRefUrl = constant.mRefUrl;
        } else if (constant.mExtraInfo != null
                && !TextUtils.isEmpty(constant.mExtraInfo.mRefUrl) && TextUtils.isEmpty(dst.mRefUrl)) {
            dst.mRefUrl = constant.mExtraInfo.mRefUrl;
        }
        if (!TextUtils.isEmpty(constant.mWebsiteName) && TextUtils.isEmpty(dst.mWebsiteName)) {
            dst.mWebsiteName = constant.mWebsiteName;
        } else if (constant.mExtraInfo != null
                && !TextUtils.isEmpty(constant.mExtraInfo.mWebsiteName) && TextUtils.isEmpty(dst.mWebsiteName)) {
            dst.mWebsiteName = constant.mExtraInfo.mWebsiteName;
        }
        if (!TextUtils.isEmpty(constant.mIconUrl) && TextUtils.isEmpty(dst.mIconUrl)) {
            dst.mIconUrl = constant.mIconUrl;
        }
        if (!TextUtils.isEmpty(constant.mDisplayName) && TextUtils.isEmpty(dst.mDisplayName)) {
            dst.mDisplayName = constant.mDisplayName;
        }
        if (!TextUtils.isEmpty(constant.mCreateOrigin) && TextUtils.isEmpty(dst.mCreateOrigin)) {
            dst.mCreateOrigin = constant.mCreateOrigin;
        }
        dst.setVodStatus(constant.getVodStatus());
        dst.setPlayableState(constant.getPlayableState());
        dst.setPlayableBtSubTask(constant.getPlayableBtSubTask());
        dst.setLegalState(constant.getLegalState());
        dst.trialSpeedType = constant.trialSpeedType;
        dst.trialRemainTimes = constant.trialRemainTimes;
        // Only positive values are copied, so a zero from the source keeps a duration or played
        // time already set, e.g. by PlayRecordCallback.
        if(constant.getVideoDuration() > 0) {
            dst.setVideoDuration(constant.getVideoDuration());
        }
        if(constant.getVideoPlayedTime() > 0) {
            dst.setVideoPlayedTime(constant.getVideoPlayedTime());
        }
    }

    /**
     * Only status 8 checks the disk, at most once per 3000 of elapsed. The check also runs when
     * forced, when never checked before (LMT <= 0), or when elapsed went backwards. Example: LMT
     * 10000 and elapsed 12000 skips and returns false; elapsed 13000 checks and returns true.
     */
    static boolean updateFileMissingState(DownloadTaskInfo taskInfo, long elapsed, boolean force) {
        if (taskInfo.getTaskStatus() == 8) {
            long dtLMT = elapsed - taskInfo.mIsFileMissingLMT;
            if (force || taskInfo.mIsFileMissingLMT <= 0 || dtLMT < 0 || dtLMT >= 3000) {
                taskInfo.mIsFileMissing = false;
                try {
                    taskInfo.mIsFileMissing = !DownloadTaskUtil.isFileExist(taskInfo);
                    // The consumed flag is only raised from the recorder, never cleared here.
                    if (!taskInfo.isConsumed()) {
                        ConsumedTaskRecorder.getInstance();
                        taskInfo.setConsumed(ConsumedTaskRecorder.isConsumed(taskInfo.getTaskId()));
                    }
                } catch (Exception e) {
                    // 获取不到状态默认不视为丢失
                }
                // Stamped even after an exception, so a failing lookup is still throttled.
                taskInfo.mIsFileMissingLMT = elapsed;
                return true;
            }
        } else {
            // Other statuses clear the flag but keep the timestamp, and always return false.
            taskInfo.mIsFileMissing = false;
        }
        return false;
    }

    @Override
    public final long getTaskId() {
        return super.getTaskId();
    }

    /**
     * Never returns null: when the manager has nothing and there is no cache, it returns an empty
     * info that carries this task's id.
     */
    @NonNull
    public final TaskSpeedCountInfo getSpeedCountInfo(boolean force) {
        if (force || speedCountInfo == null) {
            TaskSpeedCountInfo speedInfo = DownloadTaskManager.getInstance().getTaskSpeedInfo(super.getTaskId());
            if (speedInfo != null) {
                speedCountInfo = speedInfo;
            }
        }
        if (speedCountInfo == null) {
            speedCountInfo = new TaskSpeedCountInfo();
            speedCountInfo.mTaskId = super.getTaskId();
        }
        return speedCountInfo;
    }

    /**
     * Queries only while the URL is empty. A null URL means it was never asked, so the query runs
     * at once; "" means the last answer was empty, so it retries 5000 after the last try. Example:
     * with "" and LMT 1000, now 4000 skips and now 6000 queries. Once the URL is non-empty it is
     * kept.
     */
    final void updateDownloadingPlayUrl(long now) {
        if(downloadTaskInfo.mLocalFileName != null
                && TextUtils.isEmpty(downloadTaskInfo.mDownloadingPlayUrl)
                && downloadTaskInfo.getTaskStatus() != 16
                && !downloadTaskInfo.mIsFileMissing
                && downloadTaskInfo.mDownloadedSize > 0
                && (now - downloadTaskInfo.mDownloadingPlayUrlLMT >= 5000L
                || downloadTaskInfo.mDownloadingPlayUrl == null)
                ) {
            DownloadTaskManager.getInstance();
            downloadTaskInfo.mDownloadingPlayUrl = DownloadTaskManager.queryEngineString(downloadTaskInfo.mLocalFileName);
            // Storing "" instead of null puts later tries under the 5000 throttle.
            if (downloadTaskInfo.mDownloadingPlayUrl == null) {
                downloadTaskInfo.mDownloadingPlayUrl = "";
            }
            downloadTaskInfo.mDownloadingPlayUrlLMT = now;
        }
    }

    public final void updateFromTask(@NonNull BtTask source) {
        if (downloadTaskInfo == null) {
            return;
        }
        if (source == null) {
            return;
        }
        if (source.getTaskInfo() != null) {
            TaskInfo.syncTaskBasicInfo(source.getTaskInfo(), downloadTaskInfo);
        }
        syncTaskState();
        // Runs last, so the running data is computed from the synced info and status.
        TaskInfo.calculateTaskRunningData(downloadTaskInfo);
    }

    /**
     * Only UPDATE_GCID is handled. The CID and GCID are copied into the list copy's extra info,
     * which is created first if absent. The listener is called even when no extra info could be
     * made.
     */
    @Override
    public final void onTaskEvent(BtTask source, String event) {
        if (downloadTaskInfo == null) {
            return;
        }
        if ("UPDATE_GCID".equals(event)) {
            if (downloadTaskInfo.mExtraInfo == null) {
                downloadTaskInfo.syncExtraInfo();
            }
            if (downloadTaskInfo.mExtraInfo != null) {
                TaskExtraInfo dst = downloadTaskInfo.mExtraInfo;
                TaskExtraInfo src = source.getTaskInfo().mExtraInfo;
                if (src != null) {
                    dst.mCID = src.mCID;
                    dst.mGCID = src.mGCID;
                }
                incrementRevision();
            }
            if(taskListener != null) {
                taskListener.onTaskEvent(this, event);
            }
        }
    }

    /**
     * This is the snapshot's status, which changes only through syncTaskState, not live from the
     * engine.
     */
    @Override
    public final int getTaskStatus() {
        if (downloadTaskInfo == null) {
            return super.getTaskStatus();
        } else {
            return downloadTaskInfo.getTaskStatus();
        }
    }

    @Override
    public final TaskInfo getTaskInfo() {
        return downloadTaskInfo;
    }

    @Override
    public final boolean isTaskInvisible() {
        if (downloadTaskInfo == null) {
            return super.isTaskInvisible();
        } else {
            return downloadTaskInfo.isTaskInvisible();
        }
    }

    /**
     * Does nothing without a wrapped handle. Otherwise it syncs basic info and status, then fills
     * empty display fields and the state fields from the handle's info.
     */
    public final void refreshFromSource() {
        if (downloadTaskInfo == null) {
            return;
        }
        if (task == null) {
            return;
        }
        updateFromTask(task);
        mergeTaskInfo(downloadTaskInfo, task.getTaskInfo());
    }

    /**
     * Only an unseen task with status 8 is marked. It bumps the revision and hands the info back
     * to the manager.
     */
    public final void markSeen() {
        if (downloadTaskInfo != null
                && downloadTaskInfo.isUnseen() && downloadTaskInfo.getTaskStatus() == 8) {/* 已完成任务才标记可见 */
            downloadTaskInfo.markToSeen();
            incrementRevision();
            DownloadTaskManager.getInstance().addTask(downloadTaskInfo);
        }
    }

    final void updateDerivedFields() {
        DownloadTaskInfo ti = downloadTaskInfo;
        long now = SystemClock.elapsedRealtime();
        int upd = 0;
        // Remaining time is remaining bytes divided by speed. Example: size 1000000, downloaded
        // 400000, speed 200000 gives 3. With positive speed but nothing left, the old value stays.
        if (ti.mDownloadSpeed > 0 && ti.mFileSize > 0) {
            long remain = ti.mFileSize - ti.mDownloadedSize;
            if (remain > 0) {
                ti.mDownloadRemainTime = remain / ti.mDownloadSpeed;
            }
        } else {
            ti.mDownloadRemainTime = -1;
        }
        // A null tag means not yet computed. It is set to "" first, so a title that fails to parse
        // is not parsed again. Magnet titles and magnet tasks get no tag.
        if (ti.mEpisodeTagText == null) {
            ti.mEpisodeTagText = "";
            EpisodeUtil.EpisodeInfo epi = EpisodeUtil.parse(ti.mTitle);
            if (epi != null && !ti.mTitle.contains("magnet")
                    && ti.mTaskType != DownloadManager.TaskType.MAGNET) {
                String s = "";
                if (epi.episode > 0) {
                    // Example: episode 3 and season 2 with no seasonText give "第" +
                    // toChineseNumber(2) + "季 第3集".
                    s = "第" + epi.episode + "集";
                }
                if (!TextUtils.isEmpty(epi.seasonText)) {
                    s = epi.seasonText + " " + s;
                } else if (epi.season > 0) {
                    s = "第" + ChineseNumberUtil.toChineseNumber(epi.season) + "季 " + s;
                }
                if (!TextUtils.isEmpty(s)) {
                    upd += 1;
                    ti.mEpisodeTagText = s;
                }
            }
        }
        // Recomputed only while unknown or E_OTHER_CATEGORY; the local file name is preferred over
        // the title.
        if (ti.mFileCategoryType == null
                || ti.mFileCategoryType == XLFileTypeUtil.EFileCategoryType.E_OTHER_CATEGORY) {
            if (!TextUtils.isEmpty(ti.mLocalFileName)) {
                ti.mFileCategoryType = XLFileTypeUtil.getFileCategoryType(ti.mLocalFileName);
            } else {
                ti.mFileCategoryType = XLFileTypeUtil.getFileCategoryType(ti.mTitle);
            }
        }
        if (updateFileMissingState(ti, now, false)) {
            upd += 1;
        }
        TaskInfo constant = task.getTaskInfo();
        // The seen flag is pulled from the handle only while unseen, and counts when setSeenFlag
        // returns true.
        if (constant != null && ti.isUnseen()) {
            if (ti.setSeenFlag(constant.getSeenFlag())) {
                upd += 1;
            }
        }
        // Changes made by the merge do not add to upd, so they raise no revision by themselves.
        mergeTaskInfo(ti, constant);
        // The revision rises by one however many fields changed.
        if (upd > 0) {
            ++ti.mRevision;
        }
    }

    /**
     * Runs only once the task has status 8, a local file name and no stored play record. Returns
     * true whenever a query was attempted, even if it threw.
     */
    final boolean queryPlayRecord() {
        if (downloadTaskInfo.getTaskStatus() == 8
                && downloadTaskInfo.mLocalFileName != null
                && !downloadTaskInfo.mHadQueryPlayRecord
                ){
            try {
                PlayRecordManager.getInstance().queryRecord(downloadTaskInfo.mLocalFileName, new PlayRecordCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /** Takes the status the engine's handle reports now into the list's copy. */
    private void syncTaskState() {
        // Without a handle or handle info, the previous status stays.
        if (task != null && task.getTaskInfo() != null) {
            downloadTaskInfo.setTaskStatus(task.getTaskStatus());
        }
    }

    /**
     * This is the same counter that onTaskEvent, markSeen and updateDerivedFields raise.
     */
    final void incrementRevision() {
        ++downloadTaskInfo.mRevision;
    }
}
