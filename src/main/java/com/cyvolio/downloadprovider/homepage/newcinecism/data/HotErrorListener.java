/*
 * Handles a failed hot request. It changes no data and calls no callback, so hotLiveData and the
 * refresh state stay as they were.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HotErrorListener implements Response.ErrorListener {
    final CinecismDataLoader loader;

    HotErrorListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = CinecismRepository.TAG;
        new StringBuilder("hotListener error ").append(error.toString());
    }
}
