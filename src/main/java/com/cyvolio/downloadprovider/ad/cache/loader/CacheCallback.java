/*
 * Continues a sequential chain of ad loads. Each finished request, whether it succeeded or failed,
 * hands the shared pending queue, its position and the accumulated results back to
 * CacheManager.loadNext.
 */
package com.cyvolio.downloadprovider.ad.cache.loader;

import com.cyvolio.downloadprovider.ad.common.AdLoader;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem;

import java.util.LinkedList;
import java.util.List;

final class CacheCallback implements AdLoader.LoadListener {
    final CacheManager owner;
    final List results;
    final LinkedList pending;
    final int position;
    final AdLoader.LoadListener callback;

    CacheCallback(CacheManager owner, List results, LinkedList pending, int position, AdLoader.LoadListener callback) {
        this.owner = owner;
        this.results = results;
        this.pending = pending;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void onLoadComplete(List<AdItem> list) {
        // Items go into the results list shared along the chain, so their order follows the order
        // in which the requests finished.
        results.addAll(list);
        CacheManager.loadNext(pending, position, results, callback);
    }

    @Override
    public final void onLoadFail(int i, String s) {
        // a failed request still moves on to the next pending one
        CacheManager.loadNext(pending, position, results, callback);
    }
}
