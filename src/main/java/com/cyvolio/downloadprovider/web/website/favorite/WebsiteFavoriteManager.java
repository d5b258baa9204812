package com.cyvolio.downloadprovider.web.website.favorite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.database.entity.CollectionDeleteVO;
import com.cyvolio.downloadprovider.web.website.manager.FavoriteHolder;
import com.cyvolio.downloadprovider.web.website.manager.WebsiteManager;
import com.cyvolio.downloadprovider.web.website.model.CollectWebsite;
import com.cyvolio.downloadprovider.web.website.model.HistoryWebsite;
import com.cyvolio.downloadprovider.web.website.model.WebsiteRecord;
import com.cyvolio.downloadprovider.web.website.store.CollectStore;
import com.cyvolio.downloadprovider.web.website.store.HistoryStore;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The user's favourite sites: a cache of their addresses for quick "is it a favourite" checks,
 * and adding, removing and deleting favourites and history entries in the stores.
 */
public final class WebsiteFavoriteManager {
    public interface FavoriteAddCallback {
        void onComplete();
    }

    public interface FavoriteCancelCallback {
        void onSuccess();

        void onFailure();
    }

    static final String PREFS = "website_favorite";
    static final String KEY_HEADER_CLOSED = "favorite_header_closed";

    private static final WebsiteFavoriteManager INSTANCE = new WebsiteFavoriteManager();

    private final Set<String> favoriteUrls = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> historyUrls = Collections.synchronizedSet(new HashSet<String>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WebsiteFavoriteManager getInstance() {
        return INSTANCE;
    }

    /** Starts with empty caches; load fills them. */
    public static void init() {
        INSTANCE.reset();
    }

    /** Reads the favourite (true) or history (false) addresses into the cache, off the main thread. */
    public static void load(final boolean favorites) {
        ThreadPools.SerialExecutors.executeRead(new Runnable() {
            @Override
            public void run() {
                if (favorites) {
                    Set<String> urls = new HashSet<>(CollectStore.getCollectUrls());
                    synchronized (INSTANCE.favoriteUrls) {
                        INSTANCE.favoriteUrls.clear();
                        INSTANCE.favoriteUrls.addAll(urls);
                    }
                } else {
                    Set<String> urls = new HashSet<>();
                    for (HistoryWebsite history : HistoryStore.getAllHistory()) {
                        urls.add(history.url);
                    }
                    synchronized (INSTANCE.historyUrls) {
                        INSTANCE.historyUrls.clear();
                        INSTANCE.historyUrls.addAll(urls);
                    }
                }
                WebsiteManager.getInstance().ready = true;
            }
        });
    }

    public void load() {
        load(true);
    }

    public void reset() {
        favoriteUrls.clear();
        historyUrls.clear();
    }

    public boolean isFavorite(String url) {
        return !TextUtils.isEmpty(url) && favoriteUrls.contains(url);
    }

    public boolean isCollected(String url) {
        return isFavorite(url);
    }

    public static boolean isHeaderClosed() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_HEADER_CLOSED, false);
    }

    public static void closeHeader() {
        AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_HEADER_CLOSED, true).apply();
        FavoriteHolder.getInstance().favorite = null;
    }

    /** Adds the page as a favourite under its address (title from the page history when known). */
    public void addFavorite(String url, String from, String clickId, final FavoriteAddCallback callback) {
        String title = url;
        HistoryWebsite history = HistoryStore.getHistoryByUrl(url);
        if (history != null && !TextUtils.isEmpty(history.title)) {
            title = history.title;
        }
        add(url, title, history != null ? history.icon : "", new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }, null);
    }

    public void addCollection(String url, String title, String iconUrl, String from, final FavoriteCancelCallback callback) {
        add(url, TextUtils.isEmpty(title) ? url : title, iconUrl, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    private void add(final String url, final String title, final String icon, final Runnable onDone, final Runnable onFail) {
        if (TextUtils.isEmpty(url)) {
            if (onFail != null) {
                mainHandler.post(onFail);
            }
            return;
        }
        ThreadPools.SerialExecutors.executeWrite(new Runnable() {
            @Override
            public void run() {
                CollectWebsite website = CollectStore.getCollectByUrl(url);
                if (website == null) {
                    website = new CollectWebsite();
                    website.url = url;
                }
                website.title = title;
                website.icon = icon == null ? "" : icon;
                website.setTime(System.currentTimeMillis());
                boolean ok = CollectStore.insertCollect(website) != -1;
                if (ok) {
                    favoriteUrls.add(url);
                    if (!isHeaderClosed()) {
                        FavoriteHolder.getInstance().favorite = website;
                    }
                    WebsiteManager.getInstance().notifyChanged();
                }
                Runnable next = ok ? onDone : onFail;
                if (next != null) {
                    mainHandler.post(next);
                }
            }
        });
    }

    /** Removes a favourite by address and keeps a delete record for the cloud sync. */
    public void cancelFavorite(final String url, String websiteName, String icon, String from, final FavoriteCancelCallback callback) {
        ThreadPools.SerialExecutors.executeWrite(new Runnable() {
            @Override
            public void run() {
                boolean ok = deleteFavorite(url);
                if (ok) {
                    WebsiteManager.getInstance().notifyChanged();
                }
                if (callback != null) {
                    mainHandler.post(new Runnable() {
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
        });
    }

    /** Deletes favourites (worker thread); true when all were removed. */
    public boolean deleteFavorites(List<WebsiteRecord> records) {
        boolean all = true;
        for (WebsiteRecord record : records) {
            all &= deleteFavorite(record.getUrl());
        }
        WebsiteManager.getInstance().notifyChanged();
        return all;
    }

    /** Deletes history entries (worker thread); true when all were removed. */
    public boolean deleteHistories(List<WebsiteRecord> records) {
        boolean all = true;
        for (WebsiteRecord record : records) {
            boolean ok = HistoryStore.deleteHistory(record.getUrl());
            if (ok) {
                historyUrls.remove(record.getUrl());
            }
            all &= ok;
        }
        WebsiteManager.getInstance().notifyChanged();
        return all;
    }

    boolean deleteFavorite(String url) {
        CollectWebsite website = CollectStore.getCollectByUrl(url);
        boolean ok = CollectStore.deleteCollect(url);
        if (ok) {
            favoriteUrls.remove(url);
            if (website != null) {
                CollectStore.insertDeleteVo(new CollectionDeleteVO(url, website.title, website.icon,
                        String.valueOf(System.currentTimeMillis())));
            }
        }
        return ok;
    }
}
