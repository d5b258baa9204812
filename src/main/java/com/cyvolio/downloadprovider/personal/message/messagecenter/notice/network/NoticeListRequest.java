/*
 * Requests one page of notices, 20 per page, optionally filtered by status, and delivers it
 * through ListCallback.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.member.payment.network.IMethod;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeStatus;

/**
 * 系统消息（公告）列表请求
 */
public final class NoticeListRequest extends NoticeRequest {

    public NoticeListRequest() {
        super(IMethod.GET, "https://touch-vip-ssl.cyvolio.com/sl/msginfo");
    }

    public final void loadNoticeList(int page, NoticeStatus status, ListCallback callback) {
        // The page size 20 must match the threshold NoticeListListener uses to decide isFinish.
        addParam("page", String.valueOf(page)).addParam("pagesize", "20");
        if (status != null && status != NoticeStatus.all) {
            addParam("status", status.getValue());
        }
        send(new NoticeListListener(this, callback));
    }
}
