/*
 * Builds the rows for the search history list: it collects recent browsing history as a
 * title-to-url map, turns each stored search record into a HistoryItem, and posts the finished
 * list to the view through SearchHistoryUpdateTask so the adapter is only changed on the UI
 * thread.
 */
package com.cyvolio.downloadprovider.search.ui.widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.cyvolio.downloadprovider.search.history.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.model.SearchHistoryRecord;
import com.cyvolio.downloadprovider.util.UrlUtils;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;
import com.cyvolio.downloadprovider.web.website.store.HistoryStore;

public final class SearchHistoryLoadTask implements Runnable {
    final SearchHistoryListView listView;

    public SearchHistoryLoadTask(SearchHistoryListView searchHistoryListView) {
        this.listView = searchHistoryListView;
    }

    @Override
    public final void run() {
        List<HistoryWebsite> histories = HistoryStore.getRecentHistory();
        // Keyed by title, so when two history entries share a title, the later one in the list
        // wins.
        HashMap<String, String> urlHistoryMap = new HashMap();
        for (HistoryWebsite history : histories) {
            urlHistoryMap.put(history.title, history.url);
        }
        List<SearchHistoryRecord> historyWords = SearchHistoryManager.getInstance().getHistoryList();
        ArrayList<SearchHistoryListView.HistoryItem> items = new ArrayList();
        for (SearchHistoryRecord word : historyWords) {
            SearchHistoryListView.HistoryItem item = new SearchHistoryListView.HistoryItem();
            // Type 0 marks a record the clipboard parser accepts as a url; type 1 marks plain
            // keyword text.
            item.type = !UrlUtils.ClipboardTextParser.isUrl(word.keyword) ? 1 : 0;
            if (item.type == 0) {
                // Url rows get their display text from getTitleForUrl, which is given the title
                // map built above, and keep the raw keyword as their url.
                item.displayText = SearchHistoryListView.getTitleForUrl(word.keyword, urlHistoryMap);
                item.url = word.keyword;
            } else {
                item.displayText = word.keyword;
            }
            items.add(item);
        }
        this.listView.post(new SearchHistoryUpdateTask(this, items));
    }
}
