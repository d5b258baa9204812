package com.cyvolio.downloadprovider.personal.message.messagecenter.data;

import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

/**
 * A row of the message center's main list; rows are ordered by their priority (lower first), then
 * by their latest message.
 */
public abstract class MessageCenterItem extends MessageItem {
    public final int priority;

    protected MessageCenterItem(int itemType, int priority) {
        super(itemType);
        this.priority = priority;
    }
}
