package com.cyvolio.downloadprovider.web.website.adapter;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;

/**
 * Handles the favourite header card: closing it hides it for good.
 */
public class AdapterCallback {
    final WebsiteAdapter adapter;

    public AdapterCallback(WebsiteAdapter adapter) {
        this.adapter = adapter;
    }

    public void onHeaderClosed() {
        WebsiteFavoriteManager.closeHeader();
        adapter.showHeader = false;
        adapter.notifyDataSetChanged();
    }
}
