/*
 * A process-wide singleton holding onStart/onFinish listeners. It is created lazily with
 * double-checked locking on a volatile field.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import java.util.ArrayList;
import java.util.List;

public class CacheListenerRegistry {
    /**
     * This public lock guards listeners; code reading the public list should synchronize on it, as
     * addListener does.
     */
    public final Object lock = new Object();
    public List<CacheListener> listeners = new ArrayList();
    private static volatile CacheListenerRegistry instance;

    public interface CacheListener {
        void onStart();

        void onFinish();
    }

    private CacheListenerRegistry() {
    }

    public static CacheListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (CacheListenerRegistry.class) {
                if (instance == null) {
                    instance = new CacheListenerRegistry();
                }
            }
        }
        return instance;
    }

    public final void addListener(CacheListener cacheListener) {
        synchronized (this.lock) {
            // Listeners already present by equals are skipped.
            if (!this.listeners.contains(cacheListener)) {
                this.listeners.add(cacheListener);
            }
        }
    }
}
