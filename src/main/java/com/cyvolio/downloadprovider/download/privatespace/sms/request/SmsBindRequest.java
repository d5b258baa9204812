package com.cyvolio.downloadprovider.download.privatespace.sms.request;

import com.cyvolio.downloadprovider.download.privatespace.sms.ReviewParams;

/**
 * Signed in: asks for a verification code sent to the account's bound mobile.
 */
public final class SmsBindRequest extends SmsRequest {
    public SmsBindRequest(Object tag, ReviewParams reviewParams) {
        super(tag, "/sms/send_bound_code");
        if (reviewParams != null) {
            addParam("ticket", reviewParams.ticket);
            addParam("review_code", reviewParams.code);
            addParam("extra", reviewParams.extra);
        }
    }
}
