/*
 * Merges each task list emitted to the share dialog into the view model's selectedTasks, matching
 * items by task id. A matching item that arrives unselected deselects the stored one, and a
 * selected item not yet stored is appended. Afterwards only selected items remain, and the
 * fragment's send button is refreshed; a null emission changes nothing.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.download.tasklist.list.TaskListContainer.TaskListItem;
import com.cyvolio.downloadprovider.personal.message.chat.personal.MessageShareTaskAndWebsiteViewModel;

import java.util.ArrayList;
import java.util.List;

final class TaskListObserver implements Observer {

    final MessageTaskAndWebsiteShareDialogFragment fragment;

    TaskListObserver(MessageTaskAndWebsiteShareDialogFragment clientFragment) {
        fragment = clientFragment;
    }

    @Override
    public final void onChanged(@Nullable Object list) {
        List<TaskListItem> newItems = (List) list;
        if (newItems != null) {
            MessageShareTaskAndWebsiteViewModel viewModel = fragment.viewModel;
            List<TaskListItem> currentItems = viewModel.selectedTasks;
            List<TaskListItem> selectedItems = new ArrayList();
            for (TaskListItem taskListItem : newItems) {
                boolean contains = false;
                for (TaskListItem existingItem : currentItems) {
                    if (taskListItem.getTaskInfo().getTaskId() == existingItem.getTaskInfo().getTaskId()) {
                        contains = true;
                        if (!taskListItem.isSelected()) {
                            existingItem.setSelected(false);
                        }
                    }
                }
                // Appends only when no stored item matched and the incoming item is selected; e.g.
                // stored {1}, incoming 1 unselected and 2 selected leaves {2}.
                if (!(contains || !taskListItem.isSelected())) {
                    currentItems.add(taskListItem);
                }
            }

            for (TaskListItem item : currentItems) {
                if (item.isSelected()) {
                    selectedItems.add(item);
                }
            }
            // The selected items are copied out first, so clearing and refilling keeps the same
            // list instance in the view model.
            viewModel.selectedTasks.clear();
            viewModel.selectedTasks.addAll(selectedItems);
            MessageTaskAndWebsiteShareDialogFragment.refreshSendButton(fragment);
        }
    }
}
