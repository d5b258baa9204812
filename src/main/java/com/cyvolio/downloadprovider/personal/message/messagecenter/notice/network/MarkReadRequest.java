/*
 * POST request to the mark-as-read endpoint, carrying the login cookie and peerid parameter that
 * NoticeRequest adds.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;

public final class MarkReadRequest extends NoticeRequest {

    public MarkReadRequest() {
        super(IMethod.POST, "https://touch-vip-ssl.cyvolio.com/sl/msgreaded");
    }
}
