package com.cyvolio.downloadprovider.web.website.manager;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the chosen favourites (on the write executor) and then reports on the main thread.
 */
public final class FavoriteSyncTask implements Runnable {
    final WebsiteFavoriteManager manager;
    final List<WebsiteRecord> records;
    final WebsiteFavoriteManager.FavoriteAddCallback callback;

    public FavoriteSyncTask(WebsiteFavoriteManager manager, List<WebsiteRecord> records,
                            WebsiteFavoriteManager.FavoriteAddCallback callback) {
        this.manager = manager;
        this.records = records == null ? new ArrayList<WebsiteRecord>() : new ArrayList<>(records);
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!records.isEmpty()) {
            manager.deleteFavorites(records);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete();
                }
            });
        }
    }
}
