package com.cyvolio.downloadprovider.download.engine.task.info;

/** A task found by one of its keys (url, name, hash or path). */
public class TaskIndexEntry {
    private final long taskId;
    public final String key;

    public TaskIndexEntry(long taskId, String key) {
        this.taskId = taskId;
        this.key = key;
    }

    public long getTaskId() {
        return taskId;
    }
}
