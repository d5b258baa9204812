package com.cyvolio.downloadprovider.publiser.per.dynamic.request;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;

/**
 * Sends msgid to the cancel endpoint with a GET. Its outcome goes to EmptyResponseListener and is
 * discarded.
 */
public final class CancelDynamicRequest extends BaseDynamicRequest {

    public CancelDynamicRequest() {
        super(IMethod.GET, "https://api.example/sl/setcancel");
    }

    public final void cancel(String msgId) {
        this.addParam("msgid", msgId);
        send(new EmptyResponseListener(this));
    }
}
