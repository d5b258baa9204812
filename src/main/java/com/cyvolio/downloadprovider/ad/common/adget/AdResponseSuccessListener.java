package com.cyvolio.downloadprovider.ad.common.adget;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.ad.common.RequestCallback;
import com.cyvolio.downloadprovider.ad.common.stat.AdRequestStat.AdReportListener;

import org.json.JSONObject;

/**
 * The own ad server answered: result 0 goes to the callback as success, any other result as failure.
 */
final class AdResponseSuccessListener implements Response.Listener<JSONObject> {
    final AdRequest request;
    final RequestCallback<JSONObject> callback;
    final AdReportListener reporter;

    AdResponseSuccessListener(AdRequest request, RequestCallback<JSONObject> callback, AdReportListener reporter) {
        this.request = request;
        this.callback = callback;
        this.reporter = reporter;
    }

    @Override
    public void onResponse(JSONObject response) {
        reporter.prepareReport();
        int result = response == null ? -1 : response.optInt("result", -1);
        if (result == 0) {
            callback.onSuccess(response);
        } else {
            callback.onFailure(result, response == null ? "" : response.optString("msg"));
        }
    }
}
