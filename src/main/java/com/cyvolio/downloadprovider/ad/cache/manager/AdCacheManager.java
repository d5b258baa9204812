package com.cyvolio.downloadprovider.ad.cache.manager;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.ad.cache.CacheException;
import com.cyvolio.downloadprovider.ad.cache.loader.CacheEntry;
import com.cyvolio.downloadprovider.ad.cache.loader.CacheLoader;
import com.cyvolio.downloadprovider.ad.common.AdLoader;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO.STYLES_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps loaded ads per style until they are taken or expire. Requests for more go through the
 * manager's loader; the tasks (fill, expiry, reconnect, async requests) listen to its events.
 * Everything runs on the main thread.
 */
public class AdCacheManager {
    public interface CacheEventListener {
        void onCacheEmpty(STYLES_INFO stylesInfo);

        void onCacheAdded(STYLES_INFO stylesInfo, int count);

        void onCacheConsumed(STYLES_INFO stylesInfo, int remainderSize);
    }

    public interface CacheRequestListener {
        void onCacheRequestFinished(CacheEntry cacheEntry);
    }

    private final String name;
    private final CacheLoader loader;
    private final Map<STYLES_INFO, LinkedList<AdItem2>> caches = new HashMap<>();
    public final Set<STYLES_INFO> requestingStyles = new HashSet<>();
    private final List<CacheEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final List<CacheRequestListener> requestListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdCacheManager(String name, CacheLoader loader) {
        this.name = name;
        this.loader = loader;
    }

    public String getName() {
        return name;
    }

    public void addCacheEventListener(CacheEventListener listener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void addCacheRequestListener(CacheRequestListener listener) {
        if (!requestListeners.contains(listener)) {
            requestListeners.add(listener);
        }
    }

    private LinkedList<AdItem2> cacheOf(STYLES_INFO stylesInfo) {
        LinkedList<AdItem2> list = caches.get(stylesInfo);
        if (list == null) {
            list = new LinkedList<>();
            caches.put(stylesInfo, list);
        }
        return list;
    }

    /** Drops the expired ads of a style and tells the listeners what is left. */
    public void checkCache(STYLES_INFO stylesInfo) {
        LinkedList<AdItem2> list = cacheOf(stylesInfo);
        for (Iterator<AdItem2> it = list.iterator(); it.hasNext(); ) {
            if (it.next().isExpired()) {
                it.remove();
            }
        }
        for (CacheEventListener l : eventListeners) {
            if (list.isEmpty()) {
                l.onCacheEmpty(stylesInfo);
            } else {
                l.onCacheConsumed(stylesInfo, list.size());
            }
        }
    }

    public int getRemainderSize(STYLES_INFO stylesInfo) {
        int n = 0;
        for (AdItem2 ad : cacheOf(stylesInfo)) {
            if (!ad.isExpired()) {
                n++;
            }
        }
        return n;
    }

    public boolean isCacheRequesting(STYLES_INFO stylesInfo) {
        return requestingStyles.contains(stylesInfo);
    }

    public void markCacheRequesting(STYLES_INFO stylesInfo) {
        requestingStyles.add(stylesInfo);
    }

    /** Takes up to count unexpired ads of a style out of the cache. */
    public List<AdItem2> popCaches(STYLES_INFO stylesInfo, int count) {
        List<AdItem2> out = new ArrayList<>();
        LinkedList<AdItem2> list = cacheOf(stylesInfo);
        while (out.size() < count && !list.isEmpty()) {
            AdItem2 ad = list.removeFirst();
            if (!ad.isExpired()) {
                out.add(ad);
            }
        }
        if (!out.isEmpty()) {
            for (CacheEventListener l : eventListeners) {
                if (list.isEmpty()) {
                    l.onCacheEmpty(stylesInfo);
                } else {
                    l.onCacheConsumed(stylesInfo, list.size());
                }
            }
        }
        return out;
    }

    /** Asks the loader for count more ads of the style; the result is cached and announced. */
    public void requestCache(final STYLES_INFO stylesInfo, int count) {
        String slotId = slotOf(stylesInfo);
        AdLoader.LoadListener listener = new AdLoader.LoadListener() {
            @Override
            public void onLoadComplete(final List<AdItem> list) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        cacheOf(stylesInfo).addAll(list);
                        for (CacheEventListener l : eventListeners) {
                            l.onCacheAdded(stylesInfo, list.size());
                        }
                        finishRequest(new CacheEntry(stylesInfo, list));
                    }
                });
            }

            @Override
            public void onLoadFail(final int errorCode, final String errorInfo) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        finishRequest(new CacheEntry(stylesInfo, AdErrorInfo.create(errorCode, errorInfo)));
                    }
                });
            }
        };
        try {
            loader.load(slotId, stylesInfo, count, listener);
        } catch (CacheException e) {
            listener.onLoadFail(e.errorCode, e.getMessage());
        }
    }

    private void finishRequest(CacheEntry entry) {
        requestingStyles.remove(entry.stylesInfo);
        for (CacheRequestListener l : requestListeners) {
            l.onCacheRequestFinished(entry);
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** The position (slot) whose styles include this one. */
    static String slotOf(STYLES_INFO stylesInfo) {
        for (THUNDER_AD_INFO info : THUNDER_AD_INFO.values()) {
            for (STYLES_INFO s : info.mStyles) {
                if (s == stylesInfo) {
                    return info.mPositionId;
                }
            }
        }
        return "";
    }
}
