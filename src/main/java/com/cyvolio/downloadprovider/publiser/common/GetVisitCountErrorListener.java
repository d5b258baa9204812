/*
 * Handles a failed visit-count request by printing the error and reporting a count of zero to the
 * task's callback, so the caller still receives a result.
 */
package com.cyvolio.downloadprovider.publiser.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 获取访问数请求异常监听器
 */
final class GetVisitCountErrorListener implements Response.ErrorListener {
    final GetVisitCountTask task;

    GetVisitCountErrorListener(GetVisitCountTask getVisitCountTask) {
        task = getVisitCountTask;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        task.callback.onResult(0);
    }
}
