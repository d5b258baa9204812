package com.cyvolio.downloadprovider.ad.common.adget.loader;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyvolio.common.net.VolleyQueues;
import com.cyvolio.downloadprovider.ad.common.adget.ADConst.THUNDER_AD_INFO;
import com.cyvolio.downloadprovider.ad.common.adget.AdCacheFactory;
import com.cyvolio.downloadprovider.ad.common.adget.AdFetchResult;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

import java.util.List;
import java.util.Map;

/**
 * Asks the own ad server for the ads of some positions (signed query); the answer is parsed off the
 * main thread into one AdFetchResult.Item per position.
 */
public class AdFetcher {
    public static final String URL = "https://ad.example/v1/ads";

    public interface FetchListener {
        void onRequestFail();

        void onRequestComplete(Map<THUNDER_AD_INFO, AdFetchResult.Item> parseResult);
    }

    /** Why a fetch failed. */
    public static final class AdFetchError {
        public final int errorCode;
        public final String errorMsg;

        public AdFetchError(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }

    final List<THUNDER_AD_INFO> infos;
    final String logIndex;
    volatile boolean loading;

    public AdFetcher(List<THUNDER_AD_INFO> infos) {
        this.infos = infos;
        this.logIndex = AdRequestManager.joinPositionNames(infos);
    }

    String buildUrl() {
        StringBuilder query = new StringBuilder(AdCacheFactory.buildParams(infos, false, 3));
        query.append(AdCacheFactory.sign(query.toString()));
        return URL + "?" + query;
    }

    public void fetch(final FetchListener listener) {
        if (loading || infos == null || infos.isEmpty()) {
            return;
        }
        loading = true;
        final AdReportListener reporter = new AdReportListener();
        reporter.startTime = System.currentTimeMillis();
        AdCacheFactory.reportEvent("adv_request", AdCacheFactory.buildAdRequest(infos.get(0), null, "xunlei"));
        StringRequest request = new StringRequest(buildUrl(), new ResponseListener(this, reporter, listener), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                reporter.prepareReport();
                listener.onRequestFail();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        request.setShouldCache(false);
        VolleyQueues.main().add(request);
    }
}
