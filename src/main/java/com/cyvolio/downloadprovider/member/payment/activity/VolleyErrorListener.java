/*
 * When a request fails, falls back to local data for the same listener and then marks loading
 * finished.
 */
package com.cyvolio.downloadprovider.member.payment.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorListener implements Response.ErrorListener {
    final ActivityListener listener;
    final ActivityDataSource readDataSource;

    VolleyErrorListener(ActivityDataSource readDataSource, ActivityListener listener) {
        this.readDataSource = readDataSource;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The listener can still receive onLoaded from stored data when the network request fails.
        this.readDataSource.loadLocalData(this.listener);
        this.readDataSource.finishLoading();
    }
}
