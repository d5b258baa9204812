/*
 * Cancel callback given to HistorySyncTask by DeleteClickListener: success reloads the fragment's
 * list through refreshData, while failure does nothing and leaves the list as it is.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

final class DataChangeListener implements WebsiteFavoriteManager.FavoriteCancelCallback {
    final CollectionAndHistoryFragment fragment;

    DataChangeListener(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess() {
        this.fragment.refreshData();
    }

    @Override
    public final void onFailure() {
    }
}
