/*
 * Shows a single emitted task item. It has the fragment prepare its task items, then passes the
 * item to showTaskItems in a one-element list; a null emission arrives as a list holding null.
 */
package com.cyvolio.downloadprovider.download.center.newcenter;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer;

import java.util.ArrayList;
import java.util.List;

final class TaskItemObserver implements Observer<TaskListContainer.TaskListItem> {
    final DLCenterActivityFragment fragment;

    TaskItemObserver(DLCenterActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable TaskListContainer.TaskListItem taskListItem) {
        fragment.prepareTaskItems();
        ArrayList arrayList = new ArrayList();
        arrayList.add(taskListItem);
        fragment.showTaskItems((List<TaskListContainer.TaskListItem>) arrayList);
    }
}
