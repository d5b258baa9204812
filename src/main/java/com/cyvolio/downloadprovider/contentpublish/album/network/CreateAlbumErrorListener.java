/*
 * Reports a failed create-album call: the VolleyError is converted with
 * PreviewInfo.fromVolleyError and passed to the owning CreateAlbumRunnable's callback.
 */
package com.cyvolio.downloadprovider.contentpublish.album.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.contentpublish.PreviewInfo;

final class CreateAlbumErrorListener implements Response.ErrorListener {
    final CreateAlbumRunnable owner;

    CreateAlbumErrorListener(CreateAlbumRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.callback.onFail(PreviewInfo.fromVolleyError(error));
    }
}
