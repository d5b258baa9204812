package com.cyvolio.downloadprovider.download.engine.task.core;

/** Told about a named event of one task ("UPDATE_GCID" ...). */
public interface TaskEventListener<T> {
    void onTaskEvent(T source, String event);
}
