/*
 * Handles a failed feeds request from CinecismDataLoader. It reports the feeds tag through
 * onRefresh, the same call a non-ok reply makes, and leaves feedListLiveData unchanged.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedsErrorListener implements Response.ErrorListener {
    final CinecismDataLoader loader;

    FeedsErrorListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = CinecismRepository.TAG;
        new StringBuilder("feedsListener error ").append(error.toString());
        this.loader.callback.onRefresh("feeds");
    }
}
