/*
 * Builds the list of frequent-search entries on a read executor and hands it to the main thread.
 * It takes recent records up to a configured count, then adds the remaining records whose visit
 * counts meet configured minimums. It puts a fixed collection entry first and the configured
 * website entries last. It then posts UpdateFlowRunnable with both the full list and the editable
 * part, and SearchFrequentView's loading flag stays set until that runnable runs.
 */
package com.cyvolio.downloadprovider.search.ui.headerview.frequent;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.config.AppConfig;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.RankedItem;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentInfo;
import com.cyvolio.downloadprovider.search.ui.headerview.frequent.store.SearchFrequentQuery;

import java.util.ArrayList;
import java.util.List;

final class LoadFrequentRunnable implements Runnable {
    final SearchFrequentView frequentView;

    LoadFrequentRunnable(SearchFrequentView frequentView) {
        this.frequentView = frequentView;
    }

    @Override
    public final void run() {
        List<FrequentFlowItem> collections = new ArrayList();
        List<SearchFrequentInfo> recentItems = SearchFrequentQuery.queryRecent();
        SearchFrequentInfo item;
        // Recent searches, limited by the configured count
        if (!(recentItems == null || recentItems.isEmpty())) {
            // A count of zero or less skips the recent section, leaving all records for the
            // frequent check below.
            int recentCount = AppConfig.getInstance().searchConfig.getSearchFrequentRecentCount();
            if (recentCount > 0) {
                int validCount = 0;
                for (int i = 0; i < recentItems.size(); i++) {
                    item = (SearchFrequentInfo) recentItems.get(i);
                    // Filtered records don't count toward the limit; the loop stops once
                    // recentCount records have been taken.
                    if (SearchFrequentView.shouldShowWord(item)) {
                        collections.add(new FrequentFlowItem(true, SearchFrequentView.buildDisplayText(item), 1, item));
                        validCount++;
                    }
                    if (validCount >= recentCount) {
                        break;
                    }
                }
                // Records already shown as recent are removed so the frequent pass below cannot
                // add them a second time.
                for (FrequentFlowItem collectionItem : collections) {
                    recentItems.remove((SearchFrequentInfo) collectionItem.source);
                }
            }
        }
        // Frequent searches that reach the configured use counts
        if (!(recentItems == null || recentItems.isEmpty())) {
            int hostLimit = AppConfig.getInstance().searchConfig.getSearchFrequentHostMinVisited();
            int wordLimit = AppConfig.getInstance().searchConfig.getSearchFrequentWordMinVisited();
            for (SearchFrequentInfo item2 : recentItems) {
                // A record is kept only if it passes shouldShowWord and its count reaches the
                // limit for each of host and word that it has; for example, with a host limit of
                // 3, a host record with count 2 is skipped.
                if (!((!TextUtils.isEmpty(item2.host) && item2.count < hostLimit) || ((!TextUtils.isEmpty(item2.word) && item2.count < wordLimit) || !SearchFrequentView.shouldShowWord(item2)))) {
                    collections.add(new FrequentFlowItem(true, SearchFrequentView.buildDisplayText(item2), 2, item2));
                }
            }
        }
        // The order matters: the collection entry sits at index 0, then the editable entries, then
        // the websites; SearchFrequentView's delete-all removes children 1 through the editable
        // count based on this layout.
        List<FrequentFlowItem> sourceList = new ArrayList();
        SearchFrequentInfo collectionsInfo = new SearchFrequentInfo();
        collectionsInfo.word = this.frequentView.getContext().getString(R.string.search_frequent_collection);
        sourceList.add(new FrequentFlowItem(false, collectionsInfo.word, 0, collectionsInfo));
        sourceList.addAll(collections);
        for (RankedItem rankedItem : AppConfig.getInstance().searchConfig.getSearchFrequentWebsites()) {
            SearchFrequentInfo info = new SearchFrequentInfo();
            info.host = rankedItem.label;
            info.path = rankedItem.extra;
            // Website entries display the extra text and open the label as their host; they are
            // not editable.
            sourceList.add(new FrequentFlowItem(false, rankedItem.extra, 3, info));
        }
        // The view is touched only through the main handler, and collections tells the update
        // whether any editable entries exist.
        this.frequentView.mainHandler.post(new UpdateFlowRunnable(this.frequentView, sourceList, collections));
    }
}
