package com.cyvolio.downloadprovider.download.engine.task.info;

/** Speed figures of one task: the current and highest speed and the bytes the speed-up gave. */
public class TaskSpeedCountInfo {
    public long mTaskId;
    public long mCurrentSpeed;
    public long mMaxSpeed;
    public long mAverageSpeed;
    public long mAcceleratedBytes;
}
