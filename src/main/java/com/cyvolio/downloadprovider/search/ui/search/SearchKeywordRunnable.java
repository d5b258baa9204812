/*
 * A Runnable that, when run, passes the keyword captured at construction to the singleton
 * search-word recorder, so the recording can be posted to run later.
 */
package com.cyvolio.downloadprovider.search.ui.search;

import com.cyvolio.downloadprovider.search.manager.SearchWordRecorder;

final class SearchKeywordRunnable implements Runnable {
    final SearchOperateActivity owner;
    final String keyword;

    SearchKeywordRunnable(SearchOperateActivity searchOperateActivity, String str) {
        owner = searchOperateActivity;
        keyword = str;
    }

    @Override
    public final void run() {
        SearchWordRecorder.getInstance().record(keyword);
    }
}
