package com.cyvolio.downloadprovider.download.privatespace.sms.request;

/**
 * Signed out: checks the code sent to the mobile; the answer's token signs the binding.
 */
public final class SmsVerifyRequest extends SmsRequest {
    public SmsVerifyRequest(Object tag, String mobile, String token, String sign, String verifyCode) {
        super(tag, "/sms/verify_code");
        addParam("mobile", mobile);
        addParam("token", token);
        addParam("sign", sign);
        addParam("verify_code", verifyCode);
    }
}
