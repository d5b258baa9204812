package com.cyvolio.downloadprovider.download.engine.task.info;

import android.text.TextUtils;

import java.io.File;

/**
 * The engine's record of one task: the engine fields of TaskBasicInfo plus what the app keeps
 * beside them (origin, site, seen/consumed flags, playable state, legality, play progress).
 */
public class TaskInfo extends TaskBasicInfo {
    /** Legal states: 0 not queried, 1 legal, 2 not legal (from the shield check). */
    public static final int LEGAL_UNKNOWN = 0;
    public static final int LEGAL_OK = 1;
    public static final int LEGAL_BAD = 2;

    public String mRefUrl;
    public String mWebsiteName;
    public String mIconUrl;
    public String mDisplayName;
    public String mCreateOrigin;
    public String mCreateOriginLabel;
    public String mBtInfoHash;
    public String mBtTaskTitle;
    public String mAppName;
    public String mDownloadingPlayUrl;
    public long mDownloadingPlayUrlLMT;
    public long mDownloadRemainTime = -1;
    public long mIsFileMissingLMT;
    public long mLastCutFrameTime;
    public long mAppInstalledTypeLastModifyTime;
    public int mAppInstalledType;
    public boolean mIsFileMissing;
    public boolean mShouldAutoSpeedup;
    public boolean mShowSpeedupButton;
    public boolean mIsDisplayDownloadException;
    public boolean mHasShowRedEnvelopeBanner;
    public boolean mHadQueryPlayRecord;
    public boolean mFirstLoad = true;
    public TaskExtraInfo mExtraInfo;
    public TaskRunningInfo mRunningInfo = new TaskRunningInfo();
    public int trialSpeedType;
    public int trialRemainTimes;
    private String realGcid;
    private long customFlags;
    private int seenFlag;
    private boolean consumed;
    private int vodStatus;
    private int playableState;
    private int btSubIndexPlayable = -1;
    private BTSubTaskInfo playableBtSubTask;
    private int legalState;
    private long videoDuration;
    private long videoPlayedTime;

    /** Derives the remaining time and the running status shown in the list. */
    public static void calculateTaskRunningData(TaskInfo taskInfo) {
        if (taskInfo == null) {
            return;
        }
        if (taskInfo.mDownloadSpeed > 0 && taskInfo.mFileSize > 0 && taskInfo.mFileSize > taskInfo.mDownloadedSize) {
            taskInfo.mDownloadRemainTime = (taskInfo.mFileSize - taskInfo.mDownloadedSize) / taskInfo.mDownloadSpeed;
        } else {
            taskInfo.mDownloadRemainTime = -1;
        }
        if (taskInfo.mRunningInfo == null) {
            taskInfo.mRunningInfo = new TaskRunningInfo();
        }
        taskInfo.mRunningInfo.status = taskInfo.getTaskStatus();
        if (taskInfo.mRunningInfo.pendingStatus == taskInfo.getTaskStatus()) {
            taskInfo.mRunningInfo.setPendingStatus(-1);
        }
    }

    /** A finished task stays "unseen" (seen flag 0) until its card or player showed it once. */
    public boolean isUnseen() {
        return seenFlag == 0;
    }

    public void markToSeen() {
        seenFlag = 1;
    }

    public int getSeenFlag() {
        return seenFlag;
    }

    /** Returns true when the flag changed. */
    public boolean setSeenFlag(int flag) {
        if (seenFlag == flag) {
            return false;
        }
        seenFlag = flag;
        return true;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }

    public int getVodStatus() {
        return vodStatus;
    }

    public void setVodStatus(int vodStatus) {
        this.vodStatus = vodStatus;
    }

    public int getPlayableState() {
        return playableState;
    }

    public void setPlayableState(int playableState) {
        this.playableState = playableState;
    }

    public boolean isInPlayableState() {
        return playableState == 1;
    }

    public void setBtSubIndexPlayable(int index) {
        this.btSubIndexPlayable = index;
    }

    public int getBtSubIndexPlayable() {
        return btSubIndexPlayable;
    }

    public BTSubTaskInfo getPlayableBtSubTask() {
        return playableBtSubTask;
    }

    public void setPlayableBtSubTask(BTSubTaskInfo subTask) {
        this.playableBtSubTask = subTask;
    }

    public int getLegalState() {
        return legalState;
    }

    public void setLegalState(int legalState) {
        this.legalState = legalState;
    }

    /** The shield check still has to be asked about this task. */
    public boolean needQueryLegalStateFromServer() {
        return legalState == LEGAL_UNKNOWN;
    }

    public boolean isResourceUnLegal() {
        return legalState == LEGAL_BAD;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getVideoPlayedTime() {
        return videoPlayedTime;
    }

    public void setVideoPlayedTime(long videoPlayedTime) {
        this.videoPlayedTime = videoPlayedTime;
    }

    public void setRealGCID(String gcid) {
        this.realGcid = gcid;
    }

    /** The gcid that names the resource: the looked-up one, else the engine's, else the extra info's. */
    public String getResourceGcid() {
        if (!TextUtils.isEmpty(realGcid)) {
            return realGcid;
        }
        if (!TextUtils.isEmpty(mGCID)) {
            return mGCID;
        }
        return mExtraInfo != null ? mExtraInfo.mGCID : null;
    }

    public long getCustomFlags() {
        return customFlags;
    }

    public void setCustomFlags(long customFlags) {
        this.customFlags = customFlags;
    }

    public String getDisplayName() {
        if (!TextUtils.isEmpty(mDisplayName)) {
            return mDisplayName;
        }
        if (mExtraInfo != null && !TextUtils.isEmpty(mExtraInfo.getDisplayName())) {
            return mExtraInfo.getDisplayName();
        }
        return mTitle;
    }

    /** The torrent file of a BT task is still on disk (to add more of its files). */
    public boolean isBtTorrentExist() {
        return !TextUtils.isEmpty(mUrl) && mUrl.startsWith("/") && new File(mUrl).exists();
    }

    /** Brings mExtraInfo up to the task's current site and ref url. */
    public void syncExtraInfo() {
        if (mExtraInfo == null) {
            mExtraInfo = new TaskExtraInfo();
            mExtraInfo.mTaskId = mTaskId;
        }
        if (TextUtils.isEmpty(mExtraInfo.mRefUrl)) {
            mExtraInfo.mRefUrl = mRefUrl;
        }
        if (TextUtils.isEmpty(mExtraInfo.mWebsiteName)) {
            mExtraInfo.mWebsiteName = mWebsiteName;
        }
        if (TextUtils.isEmpty(mExtraInfo.mGCID)) {
            mExtraInfo.mGCID = mGCID;
        }
        if (TextUtils.isEmpty(mExtraInfo.mCID)) {
            mExtraInfo.mCID = mCID;
        }
    }
}
