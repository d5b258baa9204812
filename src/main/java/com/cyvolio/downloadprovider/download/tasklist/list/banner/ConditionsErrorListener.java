/*
 * Error handler for the conditions fetch; failures are dropped, so any previously saved conditions
 * JSON stays in place.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ConditionsErrorListener implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
