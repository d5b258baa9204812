/*
 * Reports any network failure of the qualification request as onNotQualified. This includes the
 * conditionCheck case, where a successful reply would have gone to onQualificationChecked instead.
 */
package com.cyvolio.downloadprovider.download.tasklist.list.banner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvolio.downloadprovider.download.tasklist.list.banner.redenvelope.RedEnvelopeManager.RedEnvelopeCallback;

final class QualificationErrorListener implements Response.ErrorListener {
    final RedEnvelopeCallback callback;

    QualificationErrorListener(RedEnvelopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        callback.onNotQualified();
    }
}
