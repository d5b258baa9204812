package com.cyvolio.downloadprovider.personal.message.data;

import com.cyvolio.downloadprovider.personal.message.MessageType;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterUnreadManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Unread count of each message type of the message center.
 */
public final class MessageUnreadStatus {
    private static final Map<MessageType, Integer> COUNTS = new EnumMap<>(MessageType.class);

    private MessageUnreadStatus() {
    }

    /**
     * Sets the unread count of a type (negative counts as 0) and updates the message-center total.
     */
    public static void status(MessageType type, int count) {
        synchronized (COUNTS) {
            COUNTS.put(type, Math.max(0, count));
        }
        MessageCenterUnreadManager.getInstance().update(total());
    }

    public static int get(MessageType type) {
        synchronized (COUNTS) {
            Integer count = COUNTS.get(type);
            return count == null ? 0 : count;
        }
    }

    public static int total() {
        int sum = 0;
        synchronized (COUNTS) {
            for (Integer count : COUNTS.values()) {
                sum += count;
            }
        }
        return sum;
    }
}
