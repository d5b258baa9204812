/*
 * When run, publishes a chosen BT sub-task item to the detail screen's view model. The owner's
 * host context is cast to FragmentActivity, so it must be one. ViewModelProviders returns the
 * activity-scoped instance, so observers of selectedSubTask in that activity receive the item.
 */
package com.cyvolio.downloadprovider.download.taskdetails.newui.itemview;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.cyvolio.downloadprovider.download.taskdetails.newui.DLDetailViewModel;
import com.cyvolio.downloadprovider.download.taskdetails.subtask.BTSubTaskItem;

final class SubTaskPostRunnable implements Runnable {
    final SubTaskOwner owner;
    final BTSubTaskItem subTaskItem;

    SubTaskPostRunnable(SubTaskOwner subTaskOwner, BTSubTaskItem bTSubTaskItem) {
        this.owner = subTaskOwner;
        this.subTaskItem = bTSubTaskItem;
    }

    @Override
    public final void run() {
        DLDetailViewModel dLDetailViewModel = ViewModelProviders.of((FragmentActivity) this.owner.getHostContext()).get(DLDetailViewModel.class);
        if (dLDetailViewModel != null) {
            // postValue hands the value to the main thread, so run may be called from any thread.
            dLDetailViewModel.selectedSubTask.postValue(this.subTaskItem);
        }
    }
}
