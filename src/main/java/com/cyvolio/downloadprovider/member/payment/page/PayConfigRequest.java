/*
 * Fetches the payment config script with a GET and routes the outcome to one JsonResponseListener,
 * through a success listener that extracts the JSON and an error listener that reports code -1.
 */
package com.cyvolio.downloadprovider.member.payment.page;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.member.payment.network.JsonResponseListener;
import com.cyvolio.downloadprovider.member.payment.network.NetworkRequest;

public final class PayConfigRequest extends NetworkRequest {
    public PayConfigRequest() {
        super(IMethod.GET, "https://pay-config.example/source/config/vip2019iospay.js");
    }

    public final void requestConfig(JsonResponseListener jsonResponseListener) {
        sendRequest(new ConfigSuccessListener(this, jsonResponseListener), new ConfigErrorListener(this, jsonResponseListener));
    }
}
