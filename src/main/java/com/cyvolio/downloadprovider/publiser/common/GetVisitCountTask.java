/*
 * Runnable that builds a POST body holding the user id and hands the request to the helper's
 * queue. The reply is routed to the visit-count response and error listeners, which read uid and
 * callback from this task. Failures are reported to the callback as a count of 0.
 */
package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取访问数的请求任务
 */
final class GetVisitCountTask implements Runnable {
    final VisitorNetworkHelper helper;
    final long uid;
    final VisitorNetworkHelper.VisitCountCallback callback;

    GetVisitCountTask(VisitorNetworkHelper visitorNetworkHelper, long uid, VisitorNetworkHelper.VisitCountCallback visitCountCallback) {
        helper = visitorNetworkHelper;
        this.uid = uid;
        callback = visitCountCallback;
    }

    @Override
    public final void run() {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);

            String url = "https://api-service.example/user_visits/client_visit/get_visit_log";
            new StringBuilder("getVisitCount post request =>").append(url).append("|").append(params);

            // The method argument 1 matches Volley's Request.Method.POST; both listeners keep this
            // task so they can reach uid and callback.
            JsonPostRequest jsonPostRequest = new JsonPostRequest(1, url, params,
                    new GetVisitCountResponseListener(this), new GetVisitCountErrorListener(this));
            helper.addRequest(jsonPostRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reports 0 so the caller is not left without an answer when the request body cannot
            // be built.
            callback.onResult(0);
        }
    }
}
