/*
 * Volley error callback for the score request: it reports any network or server error to the
 * owning task's listener as onFailed and drops the error itself.
 */
package com.cyvolio.downloadprovider.personal.usercenter.score;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ScoreErrorListener implements Response.ErrorListener {
    final ScoreRequestTask owner;

    ScoreErrorListener(ScoreRequestTask scoreRequestTask) {
        this.owner = scoreRequestTask;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.owner.listener.onFailed();
    }
}
