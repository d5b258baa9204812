/*
 * Runnable behind SubTaskViewModel.refreshTask; it calls onUpdate only while the view model has an
 * item bound.
 */
package com.cyvolio.downloadprovider.download.taskdetails.subtask;

final class ViewModelUpdater implements Runnable {
    final SubTaskViewModel viewModel;

    ViewModelUpdater(SubTaskViewModel subTaskViewModel) {
        this.viewModel = subTaskViewModel;
    }

    @Override
    public final void run() {
        if (this.viewModel.item != null) {
            this.viewModel.onUpdate();
        }
    }
}
