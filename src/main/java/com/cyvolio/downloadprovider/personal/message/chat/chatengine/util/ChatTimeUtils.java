package com.cyvolio.downloadprovider.personal.message.chat.chatengine.util;

import java.util.Date;

/**
 * Message times: the servers send seconds, the lists show dates.
 */
public final class ChatTimeUtils {
    private ChatTimeUtils() {
    }

    /**
     * The date of a time in seconds (a value past year 2286 in seconds is taken as milliseconds).
     */
    public static Date format(long time) {
        return new Date(time > 9999999999L ? time : time * 1000L);
    }
}
