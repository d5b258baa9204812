package com.cyvolio.downloadprovider.publiser.common;

import android.text.TextUtils;

import com.android.volley.Response;
import com.cyvolio.downloadprovider.publiser.visitors.VisitorInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one page of visitors: {"result":"ok","data":{"list":[...],"cursor":n,"has_more":b}}.
 */
final class GetVisitListResponseListener implements Response.Listener<JSONObject> {
    final GetVisitListTask task;

    GetVisitListResponseListener(GetVisitListTask getVisitListTask) {
        task = getVisitListTask;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (!TextUtils.equals("ok", response.optString("result"))) {
            task.callback.onFail();
            return;
        }
        JSONObject data = response.optJSONObject("data");
        List<VisitorInfo> visitors = new ArrayList<>();
        if (data == null) {
            task.callback.onSuccess(visitors, task.cursor, false);
            return;
        }
        JSONArray list = data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.optJSONObject(i);
                if (json != null) {
                    visitors.add(VisitorInfo.fromJson(json));
                }
            }
        }
        task.callback.onSuccess(visitors, data.optLong("cursor", task.cursor + visitors.size()), data.optBoolean("has_more", false));
    }
}
