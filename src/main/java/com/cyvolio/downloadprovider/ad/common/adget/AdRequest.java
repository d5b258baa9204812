/*
 * Builds a signed ad request URL from a list of ad slot infos and sends it with Volley, moving the
 * work off the main thread when needed. requestAd wraps the caller's callbacks in an
 * AdResultCallback, requestAdOnThread picks the thread, and doRequestAd reports the request and
 * queues it. The response goes to AdResponseSuccessListener or AdResponseErrorListener.
 */
package com.cyvolio.downloadprovider.ad.common.adget;

import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;
import com.cyvolio.downloadprovider.ad.common.AdJsonRequest;
import com.cyvolio.downloadprovider.ad.common.AdLoadEvents.AdLoadListener;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.adget.loader.AdFetcher;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AdRequest {
    String adSource = "xunlei";
    /**
     * Starts with the single info passed to the constructor; doRequestAd reports only the first
     * entry.
     */
    public List<ADConst.THUNDER_AD_INFO> adInfoList = new ArrayList<>();

    interface AdRequestCallback {
        void onError(AdFetcher.AdFetchError adFetchError);

        void onStart();

        void onSuccess(List<AdItem2> list);
    }

    public AdRequest(ADConst.THUNDER_AD_INFO info) {
        adInfoList.add(info);
    }

    protected final String getDefaultRequestUrl() {
        return buildRequestUrl(null);
    }

    /**
     * The query is built as "?" plus the base params, then each extra pair, and the signature is
     * computed over that whole string and appended last, so extras must be added before signing to
     * be covered by it. HashMap iteration order decides the order of the extras.
     */
    private String buildRequestUrl(HashMap<String, String> hashMap) {
        StringBuilder sb = new StringBuilder("");
        sb.append("?");
        sb.append(AdCacheFactory.buildParams(this.adInfoList, false, 3));
        if (hashMap != null) {
            for (String str : hashMap.keySet()) {
                AdCacheFactory.appendParam(sb, str, hashMap.get(str));
            }
        }
        // A null or empty signature leaves the URL unsigned.
        String sign = AdCacheFactory.sign(sb.toString());
        if (!TextUtils.isEmpty(sign)) {
            sb.append(sign);
        }
        return sb.toString();
    }

    final void requestAd(AdRequestCallback adRequestCallback, AdLoadListener adLoadListener, HashMap<String, String> hashMap) {
        AdReportListener adReportListener = new AdReportListener();
        adReportListener.startTime = System.currentTimeMillis();
        requestAdOnThread(new AdResultCallback(this, adReportListener, adRequestCallback, adLoadListener), hashMap);
    }

    public final void requestAdOnThread(RequestCallback<JSONObject> requestCallback, HashMap<String, String> hashMap) {
        // Thread ids are compared to detect the main thread; there the request moves to the shared
        // pool through AdRequestRunnable, and on any other thread it runs inline.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            ThreadPools.execute(new AdRequestRunnable(this, requestCallback, hashMap));
        } else {
            doRequestAd(requestCallback, hashMap);
        }
    }

    final void doRequestAd(RequestCallback<JSONObject> requestCallback, HashMap<String, String> hashMap) {
        // A null callback sends nothing and reports nothing.
        if (requestCallback != null) {
            AdCacheFactory.reportEvent("adv_request", AdCacheFactory.buildAdRequest(this.adInfoList.get(0), null, "xunlei"));
            // This listener gets its own start time, separate from the one set in requestAd.
            AdReportListener adReportListener = new AdReportListener();
            adReportListener.startTime = System.currentTimeMillis();
            Request request = new AdJsonRequest(buildRequestUrl(hashMap), new AdResponseSuccessListener(this, requestCallback, adReportListener), new AdResponseErrorListener(this, adReportListener, requestCallback));
            // Caching is off, so each call reaches the network.
            request.setShouldCache(false);
            NetRequestManager.getInstance().addRequest(request);
        }
    }
}
