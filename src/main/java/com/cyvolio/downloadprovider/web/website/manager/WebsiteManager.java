package com.cyvolio.downloadprovider.web.website.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the favourites and history pages when the stored sites change (a new favourite, a
 * delete, a cloud sync) so they load again.
 */
public final class WebsiteManager {
    public interface WebsiteStateListener {
        void onChanged();

        void onRefresh();
    }

    private static final WebsiteManager INSTANCE = new WebsiteManager();

    public final List<WebsiteStateListener> listeners = new CopyOnWriteArrayList<>();
    /** True once the stored sites have been read at start. */
    public volatile boolean ready;
    /** True while a sign-in started from a favourites page is running. */
    public volatile boolean loggingIn;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static WebsiteManager getInstance() {
        return INSTANCE;
    }

    /** Stored sites changed (added or deleted); listeners are told on the main thread. */
    public void notifyChanged() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WebsiteStateListener listener : listeners) {
                    listener.onChanged();
                }
            }
        });
    }

    /** The sites were replaced from the cloud. */
    public void notifyRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WebsiteStateListener listener : listeners) {
                    listener.onRefresh();
                }
            }
        });
    }
}
