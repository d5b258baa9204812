package com.cyvolio.downloadprovider.personal.message.messagecenter.model;

import com.cyvolio.downloadprovider.personal.message.MessageType;

/**
 * An entry of the top row that opens one kind of message (comments, likes, follows, visits).
 */
public final class TopRowEntryItem extends MessageItem {
    public final MessageType messageType;
    public final int iconResId;

    public TopRowEntryItem(MessageType messageType, String title, int iconResId) {
        super(TYPE_TOP_ROW_ENTRY);
        this.messageType = messageType;
        this.title = title;
        this.iconResId = iconResId;
    }
}
