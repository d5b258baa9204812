package com.cyvolio.downloadprovider.database.entity;

/** Unread count of a user's dynamic feed (table DYNAMIC_UN_READ_COUNT_INFO), keyed by user id. */
public class DynamicUnReadCountInfo {
    public String userId;
    public int unreadCount;
    public long lastReadTime;

    public DynamicUnReadCountInfo() {
    }
}
