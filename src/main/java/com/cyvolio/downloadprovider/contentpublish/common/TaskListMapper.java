/*
 * switchMap function for PublishViewModel.tasks: a non-null session maps to the current manager's
 * task list LiveData, and a null session maps to null, which leaves the result with no source.
 */
package com.cyvolio.downloadprovider.contentpublish.common;

import android.arch.core.util.Function;

final class TaskListMapper implements Function {
    final PublishViewModel owner;

    TaskListMapper(PublishViewModel viewModel) {
        this.owner = viewModel;
    }

    @Override
    public final Object apply(Object input) {
        return ((PublishSession) input) != null ? ((PublishManager) owner.publishManager).taskListLive : null;
    }
}
