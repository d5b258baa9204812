/*
 * Reports whether marking message msgId as read succeeded; MarkReadListener passes an empty msg on
 * success.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

/**
 * 系统消息标记回调
 */
public interface MarkReadCallback {

    public void onMarkResult(String msgId, boolean result, String msg);
}
