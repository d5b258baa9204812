/*
 * Wraps a caller's load listener for one ad request. Each result or failure goes straight to that
 * listener. The request's timing record is then ended, and a success or failure event is reported
 * through AdCacheFactory with the slot id, the style and a fixed source tag. The SearchManager
 * reference is stored but never read here.
 */
package com.cyvolio.downloadprovider.ad.cache.loader;

import com.cyvolio.downloadprovider.ad.common.AdLoader;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdItem;
import com.cyvolio.downloadprovider.ad.common.monitor.RequestMonitor;
import com.cyvolio.downloadprovider.ad.common.report.AdErrorInfo;

import java.util.List;

/**
 * Each instance serves a single request: both callbacks end the same tracker, so one instance
 * should not be reused across requests.
 */
final class AdRequestCallback implements AdLoader.LoadListener {
    final SearchManager owner;
    final ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo;
    final AdLoader.LoadListener listener;
    final RequestMonitor.Record tracker;
    final String slotId;

    AdRequestCallback(SearchManager owner, ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, AdLoader.LoadListener listener, RequestMonitor.Record tracker, String slotId) {
        this.owner = owner;
        this.stylesInfo = stylesInfo;
        this.listener = listener;
        this.tracker = tracker;
        this.slotId = slotId;
    }

    @Override
    public final void onLoadComplete(List<AdItem> list) {
        // message of a stripped debug log, built but never used
        new StringBuilder("performRequest onLoadComplete stylesInfo: ").append(this.stylesInfo.name()).append(" result.size: ").append(list.size());
        // The caller is notified first, and the tracker is ended only after its listener returns.
        this.listener.onLoadComplete(list);
        this.tracker.end();
        // The success params come from buildParams, with the source tag first, and the ended
        // tracker is passed along with them.
        AdCacheFactory.report("adv_request_success", AdCacheFactory.buildParams("tencent", this.slotId, stylesInfo), this.tracker);
    }

    @Override
    public final void onLoadFail(int errorCode, String errorInfo) {
        // message of a stripped debug log, built but never used
        new StringBuilder("performRequest onLoadFail stylesInfo: ").append(this.stylesInfo.name()).append(" errorCode: ").append(errorCode).append(" errorInfo: ").append(errorInfo);
        // Same order as on success: notify, end timing, then report with the error code and
        // message wrapped in an AdErrorInfo.
        this.listener.onLoadFail(errorCode, errorInfo);
        this.tracker.end();
        // The failure params come from a different builder whose argument order differs from the
        // success one: slot id first, source tag third.
        AdCacheFactory.report("adv_request_fail", AdCacheFactory.buildErrorParams(this.slotId, stylesInfo, "tencent", AdErrorInfo.create(errorCode, errorInfo)), this.tracker);
    }
}
