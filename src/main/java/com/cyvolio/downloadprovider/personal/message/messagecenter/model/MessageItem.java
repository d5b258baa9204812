package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

/**
 * One row of the message center: its view type, title, unread count and the time of its latest
 * message (seconds).
 */
public abstract class MessageItem {
    public static final int TYPE_TOP_ROW_ITEM = 1;
    public static final int TYPE_TITLED_NOTICE = 2;
    public static final int TYPE_SERVICE_MESSAGE = 3;
    public static final int TYPE_TOP_ROW_ENTRY = 4;
    public static final int TYPE_ACTIVITY_MESSAGE = 5;
    public static final int TYPE_TOP_ROW = 6;
    public static final int TYPE_NOTICE_CENTER = 8;
    public static final int TYPE_ACQUAINTANCE_CHAT = 100;

    private final int itemType;
    protected String title;
    protected int unreadCount;
    protected long updateTime;

    protected MessageItem(int itemType) {
        this.itemType = itemType;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public String getTitle() {
        return this.title;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final void setUnreadCount(int unreadCount) {
        this.unreadCount = Math.max(0, unreadCount);
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
