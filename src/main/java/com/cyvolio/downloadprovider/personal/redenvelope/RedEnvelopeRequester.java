/*
 * Starts a red envelope request for an envelope id and a user id by running a
 * RedEnvelopeRequestTask on the shared thread pool. The task receives this requester, which holds
 * the Volley request queue.
 */
package com.cyvolio.downloadprovider.personal.redenvelope;

import com.android.volley.RequestQueue;
import com.cyvolio.common.concurrent.ThreadPools;
import com.cyvolio.common.net.request.NetRequestManager;

public final class RedEnvelopeRequester {
    RequestQueue requestQueue = NetRequestManager.getRequestQueue();

    public interface RedEnvelopeCallback {
    }

    public final void requestRedEnvelope(String envelopeId, String userId, RedEnvelopeCallback redEnvelopeCallback) {
        ThreadPools.execute(new RedEnvelopeRequestTask(this, envelopeId, userId, redEnvelopeCallback));
    }
}
