/*
 * Feeds task lists emitted by the cache repository into the manager. Each non-null emission is
 * restored task by task, and a null emission is ignored.
 */
package com.cyvolio.downloadprovider.contentpublish.album;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import java.util.List;

final class UnsuccessfulTasksObserver implements Observer {
    final AlbumPublishManager manager;

    UnsuccessfulTasksObserver(AlbumPublishManager manager) {

        this.manager = manager;
    }

    @Override
    public final void onChanged(@Nullable Object o) {
        // Unchecked cast: the emitted value must be a list of AlbumPublishTask.
        List<AlbumPublishTask> unsuccessfulUploadTasks = (List<AlbumPublishTask>) o;
        if (unsuccessfulUploadTasks != null) {
            new StringBuilder("InitiedUnsuccessfulUploadTasksCache changed. size: ").append(unsuccessfulUploadTasks.size());
            manager.restoreTasks(unsuccessfulUploadTasks);
        }
    }
}
