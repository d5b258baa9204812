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

    public RecycledTaskInfo() {
    }

    public String getTaskDownloadUrl() {
        return downloadUrl;
    }

    public String getResourceGcid() {
        return gcid;
    }
}
