package com.cyvolio.downloadprovider.member.payment.network;

/**
 * A BaseHttpRequest whose answer reaches the listener as the body text.
 */
public class BaseStringRequest extends BaseHttpRequest {
    public BaseStringRequest(IMethod method, String url) {
        super(method, url);
        stringResponse = true;
    }
}
