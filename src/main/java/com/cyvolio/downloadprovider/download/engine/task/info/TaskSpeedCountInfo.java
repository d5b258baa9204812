package com.cyvolio.downloadprovider.download.engine.task.info;

/** Speed figures of one task: the current, highest and average speed. */
public class TaskSpeedCountInfo {
    public long mTaskId;
    public long mCurrentSpeed;
    public long mMaxSpeed;
    public long mAverageSpeed;
}
