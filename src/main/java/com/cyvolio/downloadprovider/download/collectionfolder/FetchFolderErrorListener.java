/*
 * Error path of a folder fetch. It reports -1 with the error's message to the callback held by
 * FetchFolderRunnable, using "error" when Volley passes null, and does nothing when that callback
 * is null.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FetchFolderErrorListener implements Response.ErrorListener {
    final FetchFolderRunnable runnable;

    FetchFolderErrorListener(FetchFolderRunnable fetchFolderRunnable) {
        this.runnable = fetchFolderRunnable;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        String message;
        if (volleyError == null) {
            message = "error";
        } else {
            // getMessage may itself return null, and that null is passed on unchanged.
            message = volleyError.getMessage();
        }
        String unused = CollectionFolderHelper.TAG;
        if (this.runnable.callback != null) {
            this.runnable.callback.onResult(-1, message, null);
        }
    }
}
