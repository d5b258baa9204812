/*
 * Requests ads for a batch of positions and collects one ad list per position. requestAds marks
 * the positions as pending and builds a StyleAdCache for each position and style, keyed
 * "positionId:styleId". It then starts an AdFetcher, whose FetchCallback sends each position
 * either straight into results or through fillAD to its cache. Every finished position passes
 * through findFinish, which calls the AdLoadCallback once the pending list is empty. The callback,
 * pending list, caches and results are instance state shared by these calls.
 */
package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO.STYLES_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdCache;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 负责请求广告
 */
public class AdRequestManager {
    public static final String TAG;
    /**
     * key: positionId:styleId,value：AdCache
     */
    Map<String, AdCache> adCaches = new HashMap();
    /**
     * key: 广告位信息,value: 该广告位的广告列表
     */
    Map<THUNDER_AD_INFO, List<AdItem2>> results = new HashMap();
    private AdLoadCallback callback;
    private List<THUNDER_AD_INFO> pending = new LinkedList();

    static {
        TAG = "b";
    }

    public final void requestAds(List<THUNDER_AD_INFO> infos, AdLoadCallback callback) {
        // A null or empty list returns at once; the callback is neither stored nor called.
        if (infos != null && infos.size() != 0) {
            String logIndex = joinPositionNames(infos);
            this.callback = callback;
            // Positions are marked pending before the fetch starts, so a callback that arrives
            // quickly cannot empty the list early.
            this.pending.addAll(infos);
            Iterator infoIterator = infos.iterator();

            while (infoIterator.hasNext()) {
                THUNDER_AD_INFO currentInfo = (THUNDER_AD_INFO) infoIterator.next();
                // Null entries get no cache but remain in pending and are still passed to the
                // fetcher.
                if (currentInfo != null) {
                    for (STYLES_INFO style : currentInfo.mStyles) {
                        StyleAdCache styleAdCache = new StyleAdCache(currentInfo, style);
                        // A repeated position and style pair replaces the earlier cache under the
                        // same key.
                        adCaches.put(currentInfo.mPositionId + ":" + style.mStyleId, styleAdCache);
                    }
                }
            }


            AdFetcher fetcher = new AdFetcher(infos);
            fetcher.fetch(new FetchCallback(this, logIndex, infos));
        }
    }

    void findFinish(THUNDER_AD_INFO info) {
        // remove drops only the first equal entry, so a position listed twice must finish twice.
        this.pending.remove(info);
        new StringBuilder("checkCallBack--positionInfo=").append(info);
        // The same results map is handed over each time; it is not cleared between batches.
        if (this.pending.isEmpty() && this.callback != null) {
            new StringBuilder("checkCallBack--success--positionInfo=").append(info);
            this.callback.onAdsLoaded(this.results);
        }

    }

    void fillAD(THUNDER_AD_INFO infoBase, AdFetchResult.Item bean) {
        new StringBuilder("fillAD--positionInfo=").append(infoBase);
        // The key is built as in requestAds. If no cache exists for it, the position is neither
        // filled nor finished here.
        AdCache cache = this.adCaches.get(infoBase.mPositionId + ":" + bean.style.mStyleId);
        if (null != cache) {
            // The cache's supported-type mask is ANDed with the item's flags. For example, mask 6
            // with flags 2 gives 2 and starts caching, while mask 6 with flags 1 gives 0 and
            // stores an empty list.
            if ((cache.getSupportedType() & bean.flags) != 0) {
                // The cache is reset before each new startCache so it starts from a clean state.
                cache.reset();
                new StringBuilder("fillAD--startCache--positionInfo=").append(infoBase);
                cache.startCache(bean, new FillCallback(this, infoBase, bean));
            } else {
                new StringBuilder("fillAD--no fill--positionInfo=").append(infoBase);
                this.results.put(infoBase, new ArrayList());
                this.findFinish(infoBase);
            }
        }

    }

    /**
     * Builds a log label from enum names, for example positions A and B give "A--B--". A null
     * entry would throw here.
     */
    public static String joinPositionNames(List<THUNDER_AD_INFO> positionInfos) {
        StringBuilder names = new StringBuilder();
        Iterator iterator = positionInfos.iterator();

        while (iterator.hasNext()) {
            THUNDER_AD_INFO info = (THUNDER_AD_INFO) iterator.next();
            names.append(info.name()).append("--");
        }

        return names.toString();
    }
}
