package com.cyvolio.downloadprovider.personal.message.chat.chatengine.util;

/**
 * Times of the chat and message servers, which count in seconds.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /**
     * Now, in seconds since the epoch.
     */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
