/*
 * Base for publishers of one task type. It exposes the current task and the task list as LiveData,
 * and PublishViewModel's mappers read these through the package-private fields.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.CallSuper;

import java.util.ArrayList;
import java.util.List;

public abstract class PublishManager<TASK> {
    MutableLiveData<List<TASK>> taskListLive = new MutableLiveData<>();
    MutableLiveData<TASK> taskLive = new MutableLiveData<>();

    public abstract void startPublishing();

    @CallSuper
    protected void postTask(TASK task) {
        taskLive.postValue(task);
    }

    @CallSuper
    protected final void postTaskList(List<TASK> tasks) {
        // Posts a copy, so later changes to the caller's list don't alter the value that is
        // delivered.
        taskListLive.postValue(new ArrayList<>(tasks));
    }
}
