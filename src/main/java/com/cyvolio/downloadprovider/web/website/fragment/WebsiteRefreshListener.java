/*
 * Set as the adapter's listener in onCreate, so an adapter onRefresh reloads the fragment's data
 * through refreshData.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import com.cyvolio.downloadprovider.web.website.WebsiteListener;

final class WebsiteRefreshListener implements WebsiteListener {
    final CollectionAndHistoryFragment fragment;

    WebsiteRefreshListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshData();
    }
}
