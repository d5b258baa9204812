/*
 * Main-thread task that rebinds a sub-task item, but only if its view model still shows that same
 * item when the task runs.
 */
package com.cyvolio.downloadprovider.download.taskdetails.subtask;

final class PendingItemRunnable implements Runnable {
    final BTSubTaskItem item;
    final SubTaskViewModel viewModel;

    PendingItemRunnable(SubTaskViewModel subTaskViewModel, BTSubTaskItem bTSubTaskItem) {
        this.viewModel = subTaskViewModel;
        this.item = bTSubTaskItem;
    }

    @Override
    public final void run() {
        if (this.viewModel.isCurrent(this.item)) {
            // The check above guarantees that viewModel.item is this item.
            this.viewModel.bindItem(this.viewModel.item);
        }
    }
}
