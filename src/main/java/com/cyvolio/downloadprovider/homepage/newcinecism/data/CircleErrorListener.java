/*
 * Handles a failed circle request. Nothing is posted or cached and the callback is not called, so
 * circle data keeps its previous value.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CircleErrorListener implements Response.ErrorListener {
    final CinecismDataLoader loader;

    CircleErrorListener(CinecismDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        String str = CinecismRepository.TAG;
        new StringBuilder("circleErrorListener error ").append(error.toString());
    }
}
