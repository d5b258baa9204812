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

    public static long toHours(long seconds) {
        return seconds / 3600L;
    }

    /**
     * The minutes left over after whole hours.
     */
    public static long toRemainMinutes(long seconds) {
        return (seconds % 3600L) / 60L;
    }
}
