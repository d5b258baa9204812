/*
 * Reloads cached album tasks: loads the current user's stored rows, builds an AlbumPublishTask
 * from each row, and posts the list to the owner's tasksLiveData.
 */
package com.cyvolio.downloadprovider.contentpublish.album.cache;

import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishTask;

import java.util.ArrayList;
import java.util.List;

public final class LoadTasksRunnable implements Runnable {

    final AlbumTaskCacheRepository owner;

    public LoadTasksRunnable(AlbumTaskCacheRepository owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        List<AlbumPublishTaskCacheInfo> infos = AlbumPublishTaskStore.loadTaskCaches();
        List<AlbumPublishTask> tasks = new ArrayList<>(infos.size());
        for (AlbumPublishTaskCacheInfo taskCacheInfo: infos) {
            tasks.add(new AlbumPublishTask(taskCacheInfo));
        }
        // postValue, unlike setValue, may be called from any thread. A failed load still posts an
        // empty list, because loadTaskCaches falls back to one.
        owner.tasksLiveData.postValue(tasks);
    }

}
