package com.cyvolio.downloadprovider.ad.common.adget;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

/**
 * The own ad server could not be reached or failed: the callback hears the error code and message.
 */
final class AdResponseErrorListener implements Response.ErrorListener {
    final AdRequest request;
    final AdReportListener reporter;
    final RequestCallback<?> callback;

    AdResponseErrorListener(AdRequest request, AdReportListener reporter, RequestCallback<?> callback) {
        this.request = request;
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        reporter.prepareReport();
        callback.onFailure(com.cyvolio.downloadprovider.ad.common.AdRequest.getErrorCode(error),
                com.cyvolio.downloadprovider.ad.common.AdRequest.errorMessage(error));
    }
}
