/*
 * Loads data off the UI thread for refreshData and posts it to the fragment's handler. Page type
 * 1000 loads collections, sets hasCollectionData and sends message 1. Page type 1001, with a
 * context and adapter present, reads stored history, tags each entry "history", keeps at most 500,
 * resolves them through WebsiteListLoader, sets hasHistoryData and sends message 2. Other page
 * types post nothing, and nothing runs if handler is null.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import android.content.Context;

import com.cyvolio.common.util.CollectionUtils;
import com.cyvolio.downloadprovider.web.website.WebsiteListLoader;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;
import com.cyvolio.downloadprovider.web.website.store.HistoryStore;

import java.util.ArrayList;
import java.util.List;

final class InitDataRunnable implements Runnable {
    final CollectionAndHistoryFragment fragment;

    InitDataRunnable(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.handler != null) {
            String tag = CollectionAndHistoryFragment.TAG;
            new StringBuilder("initData, mPageType : ").append(this.fragment.pageType);
            if (this.fragment.pageType == 1000) {
                long currentTimeMillis = System.currentTimeMillis();
                // size() is called directly, so the loader must return a list, empty when there
                // are no collections.
                List<WebsiteRecord> collections = WebsiteListLoader.loadCollections(this.fragment.getContext());
                this.fragment.hasCollectionData = collections.size() > 0;
                new StringBuilder("initCollectionData, collectWebsiteInfos size : ").append(collections.size()).append(" cost : ").append(((float) (System.currentTimeMillis() - currentTimeMillis)) / 1000.0f);
                this.fragment.handler.obtainMessage(1, collections).sendToTarget();
                return;
            } else if (this.fragment.pageType == 1001 && this.fragment.getContext() != null && this.fragment.adapter != null) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Context context = this.fragment.getContext();
                // This branch runs only for page type 1001, so filterClicked is 0 here.
                int filterClicked = this.fragment.pageType == 1002 ? 1 : 0;
                List<HistoryWebsite> allHistory = HistoryStore.getAllHistory();
                List<WebsiteRecord> arrayList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(allHistory) && context != null) {
                    for (HistoryWebsite historyWebsite : allHistory) {
                        historyWebsite.remark = "history";
                        // With filterClicked 1, only entries with clickCount 1 are kept; with 0,
                        // every entry is kept. Both cases stop at 500, so 650 stored entries yield
                        // the first 500 in getAllHistory order.
                        if (filterClicked == 0 || historyWebsite.clickCount != 1) {
                            if (filterClicked == 0 && arrayList.size() < 500) {
                                arrayList.add(historyWebsite);
                            }
                        } else if (arrayList.size() < 500) {
                            arrayList.add(historyWebsite);
                        }
                    }
                    // Resolving is skipped for empty history, which leaves an empty list and
                    // hasHistoryData false.
                    arrayList = WebsiteListLoader.resolveWebsites(context, arrayList);
                }
                this.fragment.hasHistoryData = arrayList.size() > 0;
                new StringBuilder("initHistoryData, size : ").append(arrayList.size()).append(" cost : ").append(((float) (System.currentTimeMillis() - currentTimeMillis2)) / 1000.0f);
                // The message is sent even for an empty list, so the handler still updates the
                // adapter and the status views.
                this.fragment.handler.obtainMessage(2, arrayList).sendToTarget();
            }
        }
    }
}
