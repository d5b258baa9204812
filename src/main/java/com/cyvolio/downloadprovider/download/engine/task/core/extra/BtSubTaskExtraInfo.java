package com.cyvolio.downloadprovider.download.engine.task.core.extra;

/** What the app keeps about one BT sub-file beside the engine row: a display name and ids. */
public class BtSubTaskExtraInfo {
    private final long subTaskId;
    public long parentTaskId;
    public String displayName;
    public String gcid;
    public String cid;

    public BtSubTaskExtraInfo(long parentTaskId, long subTaskId) {
        this.parentTaskId = parentTaskId;
        this.subTaskId = subTaskId;
    }

    public long getSubTaskId() {
        return subTaskId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
