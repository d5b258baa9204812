/*
 * Runs on the list view's UI thread with the rows built by SearchHistoryLoadTask, swapping them
 * into the adapter and refreshing it.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import java.util.ArrayList;

final class SearchHistoryUpdateTask implements Runnable {
    final ArrayList<SearchHistoryListView.HistoryItem> items;
    final SearchHistoryLoadTask loadTask;

    SearchHistoryUpdateTask(SearchHistoryLoadTask searchHistoryLoadTask, ArrayList<SearchHistoryListView.HistoryItem> arrayList) {
        this.loadTask = searchHistoryLoadTask;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        if (this.loadTask.listView.adapter != null) {
            SearchHistoryListView.HistoryAdapter historyAdapter = this.loadTask.listView.adapter;
            historyAdapter.items = this.items;
            historyAdapter.notifyDataSetChanged();
        }
        // The title and the clear control are only made visible here (0 is View.VISIBLE), never
        // hidden, so an empty result leaves their visibility as it was.
        if (this.items.size() != 0) {
            this.loadTask.listView.titleView.setVisibility(0);
            this.loadTask.listView.removeHistoryView.setVisibility(0);
        }
    }
}
