/*
 * Removes one keyword from the stored search history through the shared SearchHistoryManager
 * instance when run.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import com.cyvolio.downloadprovider.search.history.SearchHistoryManager;

final class DeleteHistoryItemTask implements Runnable {
    final SearchHistoryListView.HistoryAdapter adapter;
    /**
     * Exact keyword text handed to deleteHistory.
     */
    final String keyword;

    DeleteHistoryItemTask(SearchHistoryListView.HistoryAdapter historyAdapter, String str) {
        this.adapter = historyAdapter;
        this.keyword = str;
    }

    @Override
    public final void run() {
        SearchHistoryManager.getInstance().deleteHistory(this.keyword);
    }
}
