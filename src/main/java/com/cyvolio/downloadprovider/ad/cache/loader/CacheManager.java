package com.cyvolio.downloadprovider.ad.cache.loader;

import com.cyvolio.downloadprovider.ad.cache.CacheException;
import com.cyvolio.downloadprovider.ad.common.AdLoader;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A loader that asks its loaders one after the other, each for what is still missing, and hands
 * over everything they gave once the last has answered (or enough ads were collected).
 */
public class CacheManager extends CacheLoader {
    private final List<CacheLoader> loaders;
    String slotId;
    ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo;
    int wanted;

    public CacheManager(List<CacheLoader> loaders) {
        this.loaders = loaders;
    }

    @Override
    public void load(String slotId, ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int num, AdLoader.LoadListener listener)
            throws CacheException {
        this.slotId = slotId;
        this.stylesInfo = stylesInfo;
        this.wanted = num;
        LinkedList<CacheManager> pending = new LinkedList<>();
        pending.add(this);
        current = new LinkedList<>(loaders);
        loadNext(pending, 0, new ArrayList<AdItem>(), listener);
    }

    private LinkedList<CacheLoader> current;

    static void loadNext(LinkedList pending, int position, List results, AdLoader.LoadListener callback) {
        CacheManager owner = (CacheManager) pending.peekFirst();
        if (owner == null || owner.current.isEmpty() || results.size() >= owner.wanted) {
            if (results.isEmpty()) {
                callback.onLoadFail(-13, "no ad");
            } else {
                callback.onLoadComplete(new ArrayList<AdItem>(results));
            }
            return;
        }
        CacheLoader next = owner.current.removeFirst();
        CacheCallback step = new CacheCallback(owner, results, pending, position + 1, callback);
        try {
            next.load(owner.slotId, owner.stylesInfo, owner.wanted - results.size(), step);
        } catch (CacheException e) {
            step.onLoadFail(e.errorCode, e.getMessage());
        }
    }
}
