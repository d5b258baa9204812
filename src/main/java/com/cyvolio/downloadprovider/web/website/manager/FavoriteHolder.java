package com.cyvolio.downloadprovider.web.website.manager;

import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;

/**
 * The favourite added last, shown as a header card on the favourites page until the user closes
 * the header.
 */
public final class FavoriteHolder {
    private static final FavoriteHolder INSTANCE = new FavoriteHolder();

    public volatile CollectWebsite favorite;

    public static FavoriteHolder getInstance() {
        return INSTANCE;
    }
}
