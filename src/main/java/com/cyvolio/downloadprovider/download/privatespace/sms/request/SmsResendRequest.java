package com.cyvolio.downloadprovider.download.privatespace.sms.request;

import com.cyvolio.downloadprovider.download.privatespace.sms.ReviewParams;

/**
 * Signed out: asks for a verification code sent to the given mobile; the answer carries the
 * token and sign to verify it with, or a review (captcha) url and credit key.
 */
public final class SmsResendRequest extends SmsRequest {
    public SmsResendRequest(Object tag, String mobile, ReviewParams reviewParams) {
        super(tag, "/sms/send_code");
        addParam("mobile", mobile);
        if (reviewParams != null) {
            addParam("ticket", reviewParams.ticket);
            addParam("review_code", reviewParams.code);
            addParam("extra", reviewParams.extra);
        }
    }
}
