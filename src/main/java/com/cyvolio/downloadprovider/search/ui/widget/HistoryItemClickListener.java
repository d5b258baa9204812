/*
 * Click handler for one row of the search history list: it reports the tap to two statistics
 * calls, then asks the hosting SearchOperateActivity to search the row's url with source
 * "search_page_history".
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import android.view.View;

import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;

final class HistoryItemClickListener implements View.OnClickListener {
    final SearchHistoryListView.HistoryAdapter adapter;
    final SearchHistoryListView.HistoryItem item;

    HistoryItemClickListener(SearchHistoryListView.HistoryAdapter historyAdapter, SearchHistoryListView.HistoryItem historyItem) {
        this.adapter = historyAdapter;
        this.item = historyItem;
    }

    @Override
    public final void onClick(View v) {
        // For rows built by SearchHistoryLoadTask, url is set only for url entries (type 0), so
        // keyword rows carry a null url here.
        SearchReporter.reportSearch("search_page_history", this.item.url, "website", "quanwang");
        SearchReporter.reportSearchFrom(SearchOperateActivity.searchFrom, "history", this.item.url);
        ((SearchOperateActivity) this.adapter.listView.getContext()).startSearch("search_page_history", this.item.url, 2);
    }
}
