/*
 * Callback for the notice count lookup; NoticeCountListener passes a null countInfo whenever
 * result is false.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeCountInfo;

/**
 * 消息总数回调
 */
public interface CountCallback {

    public void onResult(boolean result, NoticeCountInfo countInfo);
}
