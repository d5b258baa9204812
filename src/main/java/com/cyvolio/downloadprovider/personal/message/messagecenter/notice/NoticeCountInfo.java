package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

/**
 * Count of notices with the title and title image of the latest one.
 */
public class NoticeCountInfo {
    public int count;
    public String title;
    public String titleImage;
    public String msgId;
}
