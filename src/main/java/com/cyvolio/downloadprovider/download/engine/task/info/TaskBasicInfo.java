package com.cyvolio.downloadprovider.download.engine.task.info;

import com.cyvolio.download.DownloadManager;

/**
 * The fields of a task that the engine reports: identity, file, progress, speed and status. The
 * engine's TaskInfo, the list's DownloadTaskInfo and BT sub-files all carry them.
 */
public class TaskBasicInfo {
    public long mTaskId = -1;
    public long mParentTaskId = -1;
    public int mTaskStatus;
    public int mOriginalStatusCode;
    public long mFailureReason;
    public DownloadManager.TaskType mTaskType = DownloadManager.TaskType.HTTP;
    public String mTitle;
    public String mUrl;
    public String mLocalFileName;
    public String mCID;
    public String mGCID;
    public String mInfoHash;
    public String mRangeInfoStr;
    public long mFileSize;
    public long mDownloadedSize;
    public long mDownloadSpeed;
    public long mDcdnSpeed;
    public long mDcdnReceivedSize;
    public long mVipAcceleratedSpeed;
    public long mVipAcceleratedSize;
    public long mDownloadDurationTime;
    public long mCreateTime;
    public long mLastModifiedTime;
    public int mBTSubIndex = -1;
    public int mBTRealSubIndex = -1;
    public int mVipChannelStatus;
    public int mVipChannelStatusCode;
    public int mVipTrailStatus;
    public int mVipTrailStatusCode;
    public int mFirstMediaState;
    public boolean mHasVipChannelSpeedup;
    public boolean mIsEnteredHighSpeedTrial;
    public int mRevision;
    private boolean taskInvisible;

    public long getTaskId() {
        return mTaskId;
    }

    public void setTaskId(long taskId) {
        this.mTaskId = taskId;
    }

    public int getTaskStatus() {
        return mTaskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.mTaskStatus = taskStatus;
    }

    /** Hidden tasks (made by the app for itself) are left out of the lists. */
    public boolean isTaskInvisible() {
        return taskInvisible;
    }

    public void setTaskInvisible(boolean invisible) {
        this.taskInvisible = invisible;
    }

    public String getTaskDownloadUrl() {
        return mUrl;
    }

    /** Copies the engine-reported fields of src into dst; a null on either side does nothing. */
    public static void syncTaskBasicInfo(TaskBasicInfo src, TaskBasicInfo dst) {
        if (src == null || dst == null || src == dst) {
            return;
        }
        dst.mTaskId = src.mTaskId;
        dst.mParentTaskId = src.mParentTaskId;
        dst.mTaskStatus = src.mTaskStatus;
        dst.mOriginalStatusCode = src.mOriginalStatusCode;
        dst.mFailureReason = src.mFailureReason;
        dst.mTaskType = src.mTaskType;
        dst.mTitle = src.mTitle;
        dst.mUrl = src.mUrl;
        dst.mLocalFileName = src.mLocalFileName;
        dst.mCID = src.mCID;
        dst.mGCID = src.mGCID;
        dst.mInfoHash = src.mInfoHash;
        dst.mRangeInfoStr = src.mRangeInfoStr;
        dst.mFileSize = src.mFileSize;
        dst.mDownloadedSize = src.mDownloadedSize;
        dst.mDownloadSpeed = src.mDownloadSpeed;
        dst.mDcdnSpeed = src.mDcdnSpeed;
        dst.mDcdnReceivedSize = src.mDcdnReceivedSize;
        dst.mVipAcceleratedSpeed = src.mVipAcceleratedSpeed;
        dst.mVipAcceleratedSize = src.mVipAcceleratedSize;
        dst.mDownloadDurationTime = src.mDownloadDurationTime;
        dst.mCreateTime = src.mCreateTime;
        dst.mLastModifiedTime = src.mLastModifiedTime;
        dst.mBTSubIndex = src.mBTSubIndex;
        dst.mBTRealSubIndex = src.mBTRealSubIndex;
        dst.mVipChannelStatus = src.mVipChannelStatus;
        dst.mVipChannelStatusCode = src.mVipChannelStatusCode;
        dst.mVipTrailStatus = src.mVipTrailStatus;
        dst.mVipTrailStatusCode = src.mVipTrailStatusCode;
        dst.mFirstMediaState = src.mFirstMediaState;
        dst.mHasVipChannelSpeedup = src.mHasVipChannelSpeedup;
        dst.mIsEnteredHighSpeedTrial = src.mIsEnteredHighSpeedTrial;
        dst.taskInvisible = src.taskInvisible;
        if (src instanceof TaskInfo && dst instanceof TaskInfo) {
            TaskInfo s = (TaskInfo) src;
            TaskInfo d = (TaskInfo) dst;
            d.mRefUrl = s.mRefUrl;
            d.mWebsiteName = s.mWebsiteName;
            d.mCreateOrigin = s.mCreateOrigin;
            d.mBtInfoHash = s.mBtInfoHash;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + mTaskId + ", status=" + mTaskStatus + ", title=" + mTitle
                + ", " + mDownloadedSize + "/" + mFileSize + "}";
    }
}
