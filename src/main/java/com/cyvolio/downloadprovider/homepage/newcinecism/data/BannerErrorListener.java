/*
 * Handles a failed banner request queued by CinecismDataLoader. It posts nothing and never calls
 * the refresh callback, so the banner LiveData keeps whatever value it already held.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class BannerErrorListener implements Response.ErrorListener {
    final CinecismDataLoader loader;

    BannerErrorListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = CinecismRepository.TAG;
        new StringBuilder("bannerListener error ").append(error.toString());
    }
}
