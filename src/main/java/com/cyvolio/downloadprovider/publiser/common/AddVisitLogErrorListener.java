/*
 * Handles a failed add-visit-log request by printing the Volley error's stack trace; there is no
 * retry and no result goes back to the helper.
 */
package com.cyvolio.downloadprovider.publiser.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 添加访问记录请求异常监听器
 */
final class AddVisitLogErrorListener implements Response.ErrorListener {

    final VisitorLogHelper owner;

    AddVisitLogErrorListener(VisitorLogHelper visitorLogHelper) {
        owner = visitorLogHelper;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
