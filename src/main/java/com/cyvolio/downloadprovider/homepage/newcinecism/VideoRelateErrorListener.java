/*
 * Turns a failed video lookup into a readable message through the API's error parser and passes it
 * to the runnable's failure callback.
 */
package com.cyvolio.downloadprovider.homepage.newcinecism;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VideoRelateErrorListener implements Response.ErrorListener {
    final VideoRelateRunnable runnable;

    VideoRelateErrorListener(VideoRelateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        runnable.listener.onFailure(CinecismApi.getErrorMessage(error));
    }
}
