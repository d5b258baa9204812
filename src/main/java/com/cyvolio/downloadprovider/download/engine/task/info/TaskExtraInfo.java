package com.cyvolio.downloadprovider.download.engine.task.info;

/**
 * Extra data the app keeps for a task beside the engine row: page it came from, site, display
 * name and resource ids.
 */
public class TaskExtraInfo {
    public long mTaskId;
    public String mRefUrl;
    public String mWebsiteName;
    public String mDisplayName;
    public String mCID;
    public String mGCID;

    public String getDisplayName() {
        return mDisplayName;
    }
}
