package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

/**
 * Which notices a list or count request asks for; the value is the server's "status" parameter.
 */
public enum NoticeStatus {
    all(""),
    unread("0"),
    read("1");

    private final String value;

    NoticeStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
