package com.cyvolio.downloadprovider.search.manager;

import com.cyvolio.downloadprovider.search.history.SearchHistoryManager;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentQuery;
import com.cyvolio.downloadprovider.util.UrlUtils;

/**
 * Remembers a search: in the history, and as a frequent word (or site, for an address). Runs on
 * the write executor.
 */
public final class SearchWordRecorder {
    private static final SearchWordRecorder INSTANCE = new SearchWordRecorder();

    public static SearchWordRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        String word = keyword.trim();
        SearchHistoryManager.getInstance().addHistory(word);
        if (UrlUtils.ClipboardTextParser.isUrl(word)) {
            android.net.Uri uri = android.net.Uri.parse(word.contains("://") ? word : "http://" + word);
            if (uri.getHost() != null) {
                SearchFrequentQuery.recordSite(uri.getHost(), uri.getPath());
            }
        } else {
            SearchFrequentQuery.recordWord(word);
        }
    }
}
