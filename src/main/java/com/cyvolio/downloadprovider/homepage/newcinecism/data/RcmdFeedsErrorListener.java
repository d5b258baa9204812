/*
 * Handles a failed request from FeedsLoadTask by reporting the feeds tag through onRefresh.
 * feedListLiveData is left unchanged.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RcmdFeedsErrorListener implements Response.ErrorListener {
    final FeedsLoadTask loader;

    RcmdFeedsErrorListener(FeedsLoadTask loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = CinecismRepository.TAG;
        new StringBuilder("feedsListener error ").append(error.toString());
        this.loader.callback.onRefresh("feeds");
    }
}
