package com.cyvolio.downloadprovider.download.privatespace.sms.request;

/**
 * Signed in: checks the code sent to the account's bound mobile.
 */
public final class ReviewVerifyRequest extends SmsRequest {
    public ReviewVerifyRequest(Object tag, String token, String sign, String verifyCode) {
        super(tag, "/sms/verify_bound_code");
        addParam("token", token);
        addParam("sign", sign);
        addParam("verify_code", verifyCode);
    }
}
