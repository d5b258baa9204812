/*
 * Handles a failed visitor-list request by calling onFail on the task's callback. The callback
 * receives no error detail, so the caller sees every network failure the same way.
 */
package com.cyvolio.downloadprovider.publiser.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.ad.common.AdRequest;

/**
 * 获取访客列表请求异常监听器
 */
final class GetVisitListErrorListener implements Response.ErrorListener {
    final GetVisitListTask task;

    GetVisitListErrorListener(GetVisitListTask getVisitListTask) {
        task = getVisitListTask;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        VisitorNetworkHelper.VisitListCallback callback = task.callback;
        String.valueOf(AdRequest.getErrorCode(error));
        callback.onFail();
    }
}
