/*
 * Receives a successful response and moves its parsing off the delivering thread into
 * ParseResponseTask.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import com.android.volley.Response;
import com.cyvolio.common.concurrent.ThreadPools;

import org.json.JSONObject;

final class VolleySuccessListener implements Response.Listener {
    final ActivityListener listener;
    final ActivityDataSource readDataSource;

    VolleySuccessListener(ActivityDataSource readDataSource, ActivityListener listener) {
        this.readDataSource = readDataSource;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object obj) {
        // The response must be a JSONObject. Any other type throws ClassCastException here, before
        // the task is queued.
        ThreadPools.execute(new ParseResponseTask(this, (JSONObject) obj));
    }
}
