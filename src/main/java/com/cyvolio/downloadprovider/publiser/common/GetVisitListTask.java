/*
 * Runnable that requests one page of a user's visitors. It posts uid, cursor and offset as JSON to
 * the visit-list endpoint through the helper's queue. Replies go to the visit-list listeners, and
 * a failure while building the body goes straight to onFail.
 */
package com.cyvolio.downloadprovider.publiser.common;

import com.cyvolio.downloadprovider.homepage.follow.request.JsonPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取访客列表的请求任务
 */
final class GetVisitListTask implements Runnable {
    final VisitorNetworkHelper helper;
    /**
     * Paging position supplied by the caller and sent to the server unchanged.
     */
    final long cursor;
    final int offset;
    final VisitorNetworkHelper.VisitListCallback callback;
    final long uid;

    GetVisitListTask(VisitorNetworkHelper visitorNetworkHelper, long uid, long cursor, VisitorNetworkHelper.VisitListCallback visitListCallback) {
        helper = visitorNetworkHelper;
        this.uid = uid;
        this.cursor = cursor;
        // Set to 10 for every task, whatever the caller passes.
        offset = 10;
        callback = visitListCallback;
    }

    @Override
    public final void run() {
        try {
            JSONObject params = new JSONObject();
            params.put("uid", uid);
            params.put("cursor", cursor);
            params.put("offset", offset);

            JsonPostRequest jsonPostRequest = new JsonPostRequest(1, "https://api-service.example/user_visits/client_visit/get_visit_list_v3", params,
                    new GetVisitListResponseListener(this), new GetVisitListErrorListener(this));
            helper.addRequest(jsonPostRequest);
        } catch (JSONException e) {
            callback.onFail();
        }
    }
}
