/*
 * Holds one pending asynchronous ad request: the position and style it is for, the content type,
 * the listener to notify, how many items to pop, and a timeout.
 */
package com.cyvolio.downloadprovider.ad.cache.task;

import com.cyvolio.downloadprovider.ad.common.AdLoadEvents;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst;

import java.util.concurrent.TimeUnit;

public final class AsyncRequestInfo {
    public String positionId;
    public ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo;
    public int adContentType;
    /**
     * Number of cached items to pop when serving the request. The constructor sets it to 1.
     */
    int requestCount;
    public AdLoadEvents.AdLoadListener loadListener;
    public long timeoutMillis;

    public AsyncRequestInfo(String positionId, ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int adContentType, AdLoadEvents.AdLoadListener loadListener) {
        // The default timeout is five seconds, i.e. 5000 ms.
        this(positionId, stylesInfo, adContentType, loadListener, TimeUnit.SECONDS.toMillis(5));
    }

    private AsyncRequestInfo(String positionId, ADConst.THUNDER_AD_INFO.STYLES_INFO stylesInfo, int adContentType, AdLoadEvents.AdLoadListener loadListener, long timeoutMillis) {
        this.positionId = positionId;
        this.stylesInfo = stylesInfo;
        this.adContentType = adContentType;
        this.requestCount = 1;
        this.loadListener = loadListener;
        this.timeoutMillis = timeoutMillis;
    }
}
