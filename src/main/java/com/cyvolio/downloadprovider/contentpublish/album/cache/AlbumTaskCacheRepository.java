/*
 * Holds the LiveData that reloaded album tasks are posted to. Each save is wrapped in a
 * SaveTaskRunnable and handed to ThreadPools.serialExecutors.executeWrite.
 */
package com.cyvolio.downloadprovider.contentpublish.album.cache;

import android.arch.lifecycle.MutableLiveData;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.downloadprovider.contentpublish.album.AlbumPublishTask;

import java.util.List;

public final class AlbumTaskCacheRepository {

    public MutableLiveData<List<AlbumPublishTask>> tasksLiveData = new MutableLiveData<>();

    public final void saveTask(final AlbumPublishTask task) {
        ThreadPools.serialExecutors.executeWrite(new SaveTaskRunnable(this, task));
    }

}
