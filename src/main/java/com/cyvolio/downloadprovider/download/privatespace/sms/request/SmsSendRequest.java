package com.cyvolio.downloadprovider.download.privatespace.sms.request;

/**
 * Binds the verified mobile, signed with the token of the verification.
 */
public final class SmsSendRequest extends SmsRequest {
    public SmsSendRequest(Object tag, String mobile, String sign) {
        super(tag, "/sms/bind_mobile");
        addParam("mobile", mobile);
        addParam("sign", sign);
    }
}
