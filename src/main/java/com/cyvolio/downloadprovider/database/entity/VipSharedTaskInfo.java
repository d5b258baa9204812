package com.cyvolio.downloadprovider.database.entity;

/** A download task a VIP user shared (table VIP_SHARED_TASK_INFO). */
public class VipSharedTaskInfo {
    public Long id;
    public long userId;
    public long taskId;
    public String cid;

    public VipSharedTaskInfo() {
    }

    public VipSharedTaskInfo(Long id, long userId, long taskId, String cid) {
        this.id = id;
        this.userId = userId;
        this.taskId = taskId;
        this.cid = cid;
    }
}
