/*
 * Turns any network error from the gift-list request into onNotQualified on the callback held by
 * the originating GiftListRequestTask.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GiftListErrorListener implements Response.ErrorListener {
    final GiftListRequestTask owner;

    GiftListErrorListener(GiftListRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.owner.callback.onNotQualified();
    }
}
