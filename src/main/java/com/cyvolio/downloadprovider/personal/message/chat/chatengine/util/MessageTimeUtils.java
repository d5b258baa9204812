package com.cyvolio.downloadprovider.personal.message.chat.chatengine.util;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;

/**
 * Times of chat messages.
 */
public final class MessageTimeUtils {
    private MessageTimeUtils() {
    }

    /**
     * The message's creation time in seconds; 0 for no message.
     */
    public static long getCreatedTime(IChatMessage message) {
        return message == null ? 0 : message.createdAt();
    }
}
