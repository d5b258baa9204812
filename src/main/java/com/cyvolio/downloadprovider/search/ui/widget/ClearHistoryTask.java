/*
 * Clears the stored search history, then posts ClearHistoryUpdateTask through the list view so the
 * adapter is emptied on the view's UI thread.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import com.cyvolio.downloadprovider.search.history.SearchHistoryManager;

final class ClearHistoryTask implements Runnable {
    final SearchHistoryListView listView;

    ClearHistoryTask(SearchHistoryListView searchHistoryListView) {
        this.listView = searchHistoryListView;
    }

    @Override
    public final void run() {
        SearchHistoryManager.getInstance().clearHistory();
        this.listView.post(new ClearHistoryUpdateTask(this));
    }
}
