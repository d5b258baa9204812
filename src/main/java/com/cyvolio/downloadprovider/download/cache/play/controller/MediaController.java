package com.cyvolio.downloadprovider.download.cache.play.controller;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.io.File;

/**
 * Looks after the media the app made for tasks (video frame snapshots kept under the cache
 * folder "task_snapshot", one per task): when a task is removed, its snapshot goes too.
 */
public class MediaController {
    public MediaCacheListener cacheListener;

    public static File snapshotFile(long taskId) {
        return new File(new File(AppContext.get().getCacheDir(), "task_snapshot"), taskId + ".jpg");
    }

    /** Returns whether a snapshot was deleted. */
    public boolean removeMedia(TaskInfo taskInfo) {
        File file = snapshotFile(taskInfo.getTaskId());
        return file.exists() && file.delete();
    }
}
