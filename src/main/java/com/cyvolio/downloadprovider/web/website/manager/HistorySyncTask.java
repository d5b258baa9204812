package com.cyvolio.downloadprovider.web.website.manager;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.web.website.favorite.WebsiteFavoriteManager;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the chosen history entries (on the write executor) and reports on the main thread.
 */
public final class HistorySyncTask implements Runnable {
    final WebsiteFavoriteManager manager;
    final List<WebsiteRecord> records;
    final WebsiteFavoriteManager.FavoriteCancelCallback callback;

    public HistorySyncTask(WebsiteFavoriteManager manager, List<WebsiteRecord> records,
                           WebsiteFavoriteManager.FavoriteCancelCallback callback) {
        this.manager = manager;
        this.records = records == null ? new ArrayList<WebsiteRecord>() : new ArrayList<>(records);
        this.callback = callback;
    }

    @Override
    public void run() {
        final boolean ok = records.isEmpty() || manager.deleteHistories(records);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (ok) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                    }
                }
            });
        }
    }
}
