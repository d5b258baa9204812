/*
 * Reports a failed upload-token request: the VolleyError is converted with
 * PreviewInfo.fromVolleyError and handed to the owning QiniuTokenRequestRunnable's callback.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;

final class QiniuTokenErrorListener implements Response.ErrorListener {
    final QiniuTokenRequestRunnable owner;

    QiniuTokenErrorListener(QiniuTokenRequestRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.callback.onFail(PreviewInfo.fromVolleyError(error));
    }
}
