package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

/**
 * Ignores both success and failure, so the cancel request is sent without anyone hearing its
 * result.
 */
final class EmptyResponseListener implements NetworkListener {
    final CancelDynamicRequest request;

    EmptyResponseListener(CancelDynamicRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess(Object o) {
    }

    @Override
    public final void onFailure(Object o, int i, String s) {
    }
}
