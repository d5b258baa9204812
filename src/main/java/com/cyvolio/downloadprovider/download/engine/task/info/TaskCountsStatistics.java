package com.cyvolio.downloadprovider.download.engine.task.info;

/** How many tasks are in each state. */
public class TaskCountsStatistics {
    public int mTotalCount;
    public int mRunningCount;
    public int mPendingCount;
    public int mPausedCount;
    public int mSuccessCount;
    public int mFailedCount;

    /** Tasks not yet finished: running, waiting, paused and failed. */
    public int getRunningCount() {
        return mRunningCount;
    }

    public void add(int status) {
        mTotalCount++;
        switch (status) {
            case 1:
                mPendingCount++;
                break;
            case 2:
                mRunningCount++;
                break;
            case 4:
                mPausedCount++;
                break;
            case 8:
                mSuccessCount++;
                break;
            default:
                mFailedCount++;
                break;
        }
    }
}
