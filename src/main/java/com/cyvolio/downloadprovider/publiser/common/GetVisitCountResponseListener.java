/*
 * Turns the visit-count reply into a number for the task's callback. Any result other than ok, or
 * a missing info object, yields 0; otherwise the count is read from info, keyed by the user id as
 * a string.
 */
package com.cyvolio.downloadprovider.publiser.common;

import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 获取访问数请求结果监听器
 */
final class GetVisitCountResponseListener implements Response.Listener<JSONObject> {
    final GetVisitCountTask task;

    GetVisitCountResponseListener(GetVisitCountTask getVisitCountTask) {
        task = getVisitCountTask;
    }

    @Override
    public final void onResponse(JSONObject response) {
        new StringBuilder("getVisitCount response=>").append(response);

        String result = response.optString("result");
        if (!TextUtils.equals("ok", result)) {
            String info = response.optString("info");
            new StringBuilder("getVisitCount failed,error=>").append(info);
            task.callback.onResult(0);
            return;
        }
        JSONObject info = response.optJSONObject("info");
        if (info == null) {
            task.callback.onResult(0);
            return;
        }
        // For uid 42 the key is "42"; optInt gives 0 when that key is absent or its value cannot
        // be read as a number.
        int count = info.optInt(task.uid + "");
        task.callback.onResult(count);
    }
}
