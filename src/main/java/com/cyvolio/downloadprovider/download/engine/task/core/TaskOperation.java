package com.cyvolio.downloadprovider.download.engine.task.core;

import java.util.List;

/** An operation sent from another process: type 1 stops the listed tasks, 2 starts them. */
public class TaskOperation {
    public final int type;
    public List<Long> taskIds;

    public TaskOperation(int type) {
        this.type = type;
    }
}
