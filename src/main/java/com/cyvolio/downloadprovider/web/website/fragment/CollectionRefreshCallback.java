/*
 * Favorite callback passed to FavoriteSyncTask by DeleteClickListener; when the write completes,
 * it reloads the fragment's list through refreshData.
 */
package com.cyvolio.downloadprovider.web.website.fragment;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

final class CollectionRefreshCallback implements WebsiteFavoriteManager.FavoriteAddCallback {
    final CollectionAndHistoryFragment fragment;

    CollectionRefreshCallback(CollectionAndHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        this.fragment.refreshData();
    }
}
