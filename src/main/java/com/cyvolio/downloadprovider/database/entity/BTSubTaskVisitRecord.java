package com.cyvolio.downloadprovider.database.entity;

/** That a BT sub-task was opened (table BTSUB_TASK_VISIT_RECORD), keyed by the sub-task's key. */
public class BTSubTaskVisitRecord {
    public String key;
    public long visitTime;

    public BTSubTaskVisitRecord() {
    }

    public BTSubTaskVisitRecord(String key, long visitTime) {
        this.key = key;
        this.visitTime = visitTime;
    }
}
