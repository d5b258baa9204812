/*
 * Runs on the list view's UI thread after the stored history has been cleared, emptying the
 * adapter's in-memory rows and refreshing the list.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

final class ClearHistoryUpdateTask implements Runnable {
    final ClearHistoryTask clearTask;

    ClearHistoryUpdateTask(ClearHistoryTask clearHistoryTask) {
        this.clearTask = clearHistoryTask;
    }

    @Override
    public final void run() {
        // Does nothing when there is no adapter or it already reports zero rows.
        if (this.clearTask.listView.adapter == null || this.clearTask.listView.adapter.getCount() == 0) {
            return;
        }
        SearchHistoryListView.HistoryAdapter historyAdapter = this.clearTask.listView.adapter;
        if (historyAdapter.items != null) {
            historyAdapter.items.clear();
        }
        this.clearTask.listView.adapter.notifyDataSetChanged();
    }
}
