/*
 * Wraps a cache and a snapshot list so that applyTaskList can run later on whatever thread
 * executes this Runnable.
 */
package com.cyvolio.downloadprovider.download.cache;

import java.util.List;

public final class TaskUpdateRunnable implements Runnable {
    final TaskCache cache;
    final List list;

    public TaskUpdateRunnable(TaskCache cache, List list) {
        this.cache = cache;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.cache.applyTaskList(this.list);
    }
}
