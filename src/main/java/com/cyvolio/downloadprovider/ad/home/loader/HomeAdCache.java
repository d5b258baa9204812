package com.cyvolio.downloadprovider.ad.home.loader;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ads shown in the home feed so far and the listeners (the feed page) told when one arrives; a
 * refresh that clears the feed clears it too.
 */
public final class HomeAdCache {
    private static HomeAdCache instance;

    public final List<AdItem2> cachedAds = new ArrayList<>();
    /** The feed positions the cached ads were shown at. */
    public final List<Integer> positions = new ArrayList<>();
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    };

    private HomeAdCache() {
    }

    public static synchronized HomeAdCache getInstance() {
        if (instance == null) {
            instance = new HomeAdCache();
        }
        return instance;
    }

    /** Drops a change notice not yet delivered. */
    public void cancelPending() {
        handler.removeCallbacks(notifyTask);
    }

    public void resetPositions() {
        positions.clear();
    }

    /** Tells the listeners on the main thread, once for changes close together. */
    public void notifyChanged() {
        handler.removeCallbacks(notifyTask);
        handler.post(notifyTask);
    }
}
