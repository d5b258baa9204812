/*
 * Reports a failed video info request of MovieDetailTask to that task's callback as onLoadFailed,
 * dropping the error details.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.VolleyError;

final class VideoInfoErrorListener implements com.android.volley.Response.ErrorListener {

    final MovieDetailTask owner;

    VideoInfoErrorListener(MovieDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        owner.callback.onLoadFailed();
    }
}
