/*
 * Adapts NetworkListener results to MarkReadCallback, pairing each result with the message id
 * given at construction so the caller knows which message it concerns.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.member.payment.network.NetworkListener;

public final class MarkReadListener implements NetworkListener {

    final MarkReadRequest request;
    final MarkReadCallback callback;
    final String msgId;

    public MarkReadListener(MarkReadRequest request, MarkReadCallback callback, String msgId) {
        this.request = request;
        this.callback = callback;
        this.msgId = msgId;
    }

    @Override
    public final void onSuccess(Object object) {
        if (callback != null) {
            // The response object is ignored; success is reported with an empty message string.
            callback.onMarkResult(msgId, true, "");
        }
    }

    @Override
    public final void onFailure(Object e, int errorCode, String info) {
        if (callback != null) {
            // The error code is dropped; only the failure text reaches the callback.
            callback.onMarkResult(msgId, false, info);
        }
    }
}
