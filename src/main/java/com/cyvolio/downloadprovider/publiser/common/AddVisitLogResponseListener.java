/*
 * Receives the JSON reply to an add-visit-log request and checks whether its result field equals
 * ok. On a mismatch only the info text is read, and nothing is reported to the caller.
 */
package com.cyvolio.downloadprovider.publiser.common;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 添加访问记录请求结果监听器
 */
final class AddVisitLogResponseListener implements Response.Listener<JSONObject> {
    final VisitorLogHelper owner;

    AddVisitLogResponseListener(VisitorLogHelper visitorLogHelper) {
        owner = visitorLogHelper;
    }

    @Override
    public final void onResponse(JSONObject response) {
        new StringBuilder("addVisitLog response=>").append(response);

        String result = response.optString("result");
        // A reply with no result field also fails this comparison, so it is handled like any other
        // non-ok answer.
        if (!TextUtils.equals("ok", result)) {
            String info = response.optString("info");
            new StringBuilder("addVisitLog failed,error=>").append(info);
        }
    }
}
