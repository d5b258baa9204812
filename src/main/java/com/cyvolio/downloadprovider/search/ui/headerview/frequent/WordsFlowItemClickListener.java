/*
 * Handles taps and deletions on frequent-search entries. A tap outside edit mode opens the
 * collection screen for the collection entry, or a browser with the record's host or word, and
 * then reports the click. A delete removes the view, queues removal of the stored record on the
 * write executor, and leaves edit mode once few editable entries remain.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools.SerialExecutors;
import com.cyvolio.downloadprovider.search.util.SearchReporter;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentDeleteTask;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.BaseWordsFlowLayout;
import com.cyvolio.downloadprovider.search.ui.headerview.wordsflow.WordsFlowItemView;
import com.cyvolio.downloadprovider.search.ui.search.SearchOperateActivity;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.WebLauncher;
import com.cyvolio.downloadprovider.web.website.activity.DownloadTabWebsiteActivity;

final class WordsFlowItemClickListener implements BaseWordsFlowLayout.ItemClickListener {
    final SearchFrequentView frequentView;

    WordsFlowItemClickListener(SearchFrequentView frequentView) {
        this.frequentView = frequentView;
    }

    @Override
    public final void onItemClick(WordsFlowItemView itemView) {
        FrequentFlowItem data = (FrequentFlowItem) itemView.getData();
        // In edit mode, taps on the entry itself do nothing, and deletion goes through the delete
        // icon.
        if (!this.frequentView.flowLayout.editMode) {
            if (data.type == 0) {
                SearchReporter.reportEntranceClick(SearchOperateActivity.searchFrom, "website", "collecthistory");
                DownloadTabWebsiteActivity.start(this.frequentView.getContext(), 0, "search_page_comModule_history");
            } else if (data.source != null) {
                SearchFrequentInfo info = (SearchFrequentInfo) data.source;
                // Word records open their word and site records open their host; website entries
                // from config carry their label as the host.
                if (TextUtils.isEmpty(info.host)) {
                    WebLauncher.getInstance().openBrowser(this.frequentView.getContext(), 22, info.word, BrowserFrom.SEARCH_PAGE_COMMODULE);
                } else {
                    WebLauncher.getInstance().openBrowser(this.frequentView.getContext(), 22, info.host, BrowserFrom.SEARCH_PAGE_COMMODULE);
                }
            }
            // Reported for every tap outside edit mode, including taps on the collection entry.
            SearchReporter.reportFrequentItem(SearchOperateActivity.searchFrom, this.frequentView.folded ? "default" : "more", "content", data);
        }
    }

    @Override
    public final void onItemLongClick(WordsFlowItemView itemView) {
        // The view is removed before the count below, so the check sees only the remaining
        // children.
        this.frequentView.flowLayout.removeWordItem(itemView);
        FrequentFlowItem data = (FrequentFlowItem) itemView.getData();
        SearchFrequentInfo info = (SearchFrequentInfo) data.source;
        SerialExecutors.executeWrite(new SearchFrequentDeleteTask(info));
        // With one or no editable child left, edit mode ends and the trash icon is hidden.
        if (this.frequentView.flowLayout.getEditableViewCount() <= 1) {
            this.frequentView.setEditState(false, false);
        }
        SearchReporter.reportFrequentItem(SearchOperateActivity.searchFrom, this.frequentView.folded ? "default" : "more", "delete", data);
    }
}
