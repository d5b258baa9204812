/*
 * Merges tasks loaded from the upload cache into the manager's pending list and publishes the new
 * state. The manager registers it with observeForever in its constructor.
 */
package com.cyvolio.downloadprovider.contentpublish.video;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

final class UnfinishedTasksObserver implements Observer<List<VideoPublishTask>> {
    final VideoPublishManager manager;

    UnfinishedTasksObserver(VideoPublishManager videoPublishManager) {
        this.manager = videoPublishManager;
    }

    @Override
    public final void onChanged(@Nullable List<VideoPublishTask> tasks) {
        if (tasks != null) {
            new StringBuilder("InitiedUnsuccessfulUploadTasksCache changed. size: ").append(tasks.size());
            // Each change appends the whole delivered list, and notifyTask then saves each task
            // back to the cache.
            this.manager.pendingTasks.addAll(tasks);
            this.manager.notifyLiveData();
            for (VideoPublishTask task : tasks) {
                this.manager.notifyTask(task);
            }
            this.manager.notifyTasks();
        }
    }
}
