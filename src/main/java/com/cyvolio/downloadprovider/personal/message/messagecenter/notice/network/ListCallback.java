/*
 * Receives one page of notices; NoticeListListener reports every failure with a null noticeList
 * and isFinish set to false.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.notice.network;

import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeInfo;

import java.util.List;

/**
 * 系统消息加载回调
 */
public interface ListCallback {

    public void onListLoaded(boolean result, List<NoticeInfo> noticeList, boolean isFinish);
}
