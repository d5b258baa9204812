package com.cyvolio.downloadprovider.download.recyclebin;

import com.cyvolio.downloadprovider.database.entity.RecycledTaskInfo;

import java.util.List;

/**
 * Shows the deleted tasks once read from the database (on the main thread): the list, or the empty
 * page; "clear" only when there is something to clear.
 */
final class RecycledTasksLoadedCallback implements RecycleQueryCallback {
    final RecycleTasksActivity activity;

    RecycledTasksLoadedCallback(RecycleTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(final List<RecycledTaskInfo> list) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                activity.tasks.clear();
                if (list != null) {
                    activity.tasks.addAll(list);
                }
                activity.adapter.notifyDataSetChanged();
                boolean empty = activity.tasks.isEmpty();
                activity.errorView.setVisibility(empty ? 0 : 8);
                activity.clearButton.setVisibility(empty ? 8 : 0);
            }
        });
    }
}
