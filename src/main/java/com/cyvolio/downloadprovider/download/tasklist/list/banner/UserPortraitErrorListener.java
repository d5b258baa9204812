/*
 * Error handler for the user-portrait request; failures are ignored, so the portrait types
 * collected so far stay as they are.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UserPortraitErrorListener implements Response.ErrorListener {
    final UserPortraitRequestTask owner;

    UserPortraitErrorListener(UserPortraitRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
