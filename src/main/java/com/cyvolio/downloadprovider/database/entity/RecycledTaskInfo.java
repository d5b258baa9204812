package com.cyvolio.downloadprovider.database.entity;

/** A deleted download kept in the recycle bin (table RECYCLED_TASK_INFO), keyed by its download URL. */
public class RecycledTaskInfo {
    public String downloadUrl;
    public String displayName;
    public String title;
    public long fileSize;
    public String gcid;
    public String infoHash;
    public String localFileName;
    public boolean isBtTask;
    public long deleteTime;
    public int statusCode;
    /** A marker row of the recycle-bin list, shown with its own row; never stored. */
    public boolean flagged;

    public RecycledTaskInfo() {
    }
}
