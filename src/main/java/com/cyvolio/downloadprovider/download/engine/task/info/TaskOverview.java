package com.cyvolio.downloadprovider.download.engine.task.info;

/** The whole list at a glance: counts and the total speed of the running tasks. */
public class TaskOverview {
    public int mTaskCount;
    public int mRunningCount;
    public long mTotalSpeed;
}
