/*
 * Saves one album task by building its AlbumPublishTaskCacheInfo inside run, so the row reflects
 * the task's state when the runnable executes.
 */
package com.cyvolio.downloadprovider.contentpublish.album.cache;

import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishTask;

final class SaveTaskRunnable implements Runnable {

    final AlbumTaskCacheRepository owner;
    final AlbumPublishTask task;

    SaveTaskRunnable(AlbumTaskCacheRepository owner, AlbumPublishTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A task without images makes the constructor throw out of run; the returned row id is
        // ignored.
        AlbumPublishTaskStore.saveTaskCache(new AlbumPublishTaskCacheInfo(task));
    }
}
