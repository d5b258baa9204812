/*
 * Registered with WebsiteManager in the fragment's onCreate and removed in onDestroy; onChanged
 * and onRefresh both reload the list through refreshData, so the two events are handled alike.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import com.cyvolio.downloadprovider.web.website.manager.WebsiteManager;

final class WebsiteChangeListener implements WebsiteManager.WebsiteStateListener {
    final CollectionAndHistoryFragment fragment;

    WebsiteChangeListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        String str = CollectionAndHistoryFragment.TAG;
        this.fragment.refreshData();
    }

    @Override
    public final void onRefresh() {
        String str = CollectionAndHistoryFragment.TAG;
        this.fragment.refreshData();
    }
}
