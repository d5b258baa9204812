/*
 * Base for tasks that react to cache-manager events for a chosen set of styles. start() marks the
 * task started and registers it as both event and request listener. Each callback then forwards to
 * a protected handle method only when the task has started and the style is in stylesInfos.
 * Subclasses override the empty handle methods, and styles can be added or removed under the set's
 * own lock.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.cache.manager.AdCacheManager;
import com.cyvolio.downloadprovider.ad.cache.loader.CacheEntry;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseCacheTask implements AdCacheManager.CacheEventListener, AdCacheManager.CacheRequestListener {
    protected AdCacheManager cacheManager;
    /**
     * Guarded by synchronizing on the set itself. Subclasses iterating it hold that lock too, as
     * NetworkReconnectCacheTask does.
     */
    protected final Set<ADConst.THUNDER_AD_INFO.STYLES_INFO> stylesInfos;
    /**
     * The instance tag is extended with the concrete class name and the cache manager name.
     */
    protected String tag = "Ad.Cache.BaseTask";
    /**
     * Set to true in start() before registering, so every callback after registration passes the
     * started check.
     */
    protected boolean started;

    public BaseCacheTask(AdCacheManager cacheManager) {
        this.cacheManager = cacheManager;
        this.stylesInfos = new HashSet();
        this.tag += "." + getClass().getSimpleName() + "." + this.cacheManager.getName();
    }

    /**
     * Reads under the set's lock, so membership checks do not race with addStylesInfo or
     * removeStylesInfo.
     */
    private boolean containsStylesInfo(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        boolean contains;
        synchronized (this.stylesInfos) {
            contains = this.stylesInfos.contains(stylesInfo);
        }
        return contains;
    }

    /**
     * The four callbacks are final, so subclasses cannot bypass the started and style filters;
     * they override the handle methods instead.
     */
    @Override
    public final void onCacheEmpty(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        if (this.started && containsStylesInfo(stylesInfo)) {
            handleCacheEmpty(stylesInfo);
        }
    }

    @Override
    public final void onCacheAdded(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int count) {
        if (this.started && containsStylesInfo(stylesInfo)) {
            handleCacheAdded(stylesInfo, count);
        }
    }

    @Override
    public final void onCacheConsumed(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int remainderSize) {
        if (this.started && containsStylesInfo(stylesInfo)) {
            handleCacheConsumed(stylesInfo, remainderSize);
        }
    }

    @Override
    public final void onCacheRequestFinished(CacheEntry cacheEntry) {
        // The style comes from the entry, so only request results for watched styles reach
        // handleCacheRequestFinished.
        if (this.started && containsStylesInfo(cacheEntry.stylesInfo)) {
            handleCacheRequestFinished(cacheEntry);
        }
    }

    public final void addStylesInfo(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        synchronized (this.stylesInfos) {
            this.stylesInfos.add(stylesInfo);
        }
    }

    public final void removeStylesInfo(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
        synchronized (this.stylesInfos) {
            this.stylesInfos.remove(stylesInfo);
        }
    }

    /**
     * Overriding subclasses must call super.start(), or the task never receives cache events.
     */
    public void start() {
        this.started = true;
        this.cacheManager.addCacheEventListener((AdCacheManager.CacheEventListener) this);
        this.cacheManager.addCacheRequestListener((AdCacheManager.CacheRequestListener) this);
    }

    protected void handleCacheEmpty(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo) {
    }

    protected void handleCacheRequestFinished(CacheEntry cacheEntry) {
    }

    protected void handleCacheAdded(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int count) {
    }

    protected void handleCacheConsumed(ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int remainderSize) {
    }
}
