package com.cyvolio.downloadprovider.download.cache.play.controller;

import com.cyvolio.downloadprovider.download.cache.TaskListener;
import com.cyvolio.downloadprovider.download.engine.task.info.TaskInfo;

import java.util.Collection;

/** Removes the media of tasks that TaskCache reports removed. */
public class MediaCacheListener extends TaskListener {
    final MediaController controller;

    public MediaCacheListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onTasksRemoved(Collection<TaskInfo> tasks) {
        for (TaskInfo taskInfo : tasks) {
            controller.removeMedia(taskInfo);
        }
    }
}
