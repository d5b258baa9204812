/*
 * Asks the server how many notices exist, optionally filtered by status, and delivers the answer
 * through CountCallback.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeStatus;

/**
 * 系统消息（公告）消息个数请求
 */
public final class NoticeCountRequest extends NoticeRequest {

    public NoticeCountRequest() {
        super(IMethod.GET, "https://touch-vip-ssl.cyvolio.com/sl/msgcount");
    }

    public final void loadNoticeCount(NoticeStatus status, CountCallback callback) {
        // A null status or NoticeStatus.all adds no status parameter, so the request carries no
        // filter.
        if (status != null && status != NoticeStatus.all) {
            addParam("status", status.getValue());
        }
        send(new NoticeCountListener(this, callback));
    }
}
