package com.cyvolio.downloadprovider.member.payment.network;

/**
 * A request whose answer is handed over as the body text (for answers that are not plain JSON,
 * such as a config script).
 */
public class NetworkRequest extends BaseHttpRequest {
    public NetworkRequest(IMethod method, String url) {
        super(method, url);
        stringResponse = true;
    }
}
