package com.cyvolio.common.androidutil;

/** Splitting a duration in seconds into hours and the minutes left over. */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static long toHours(long seconds) {
        return Math.max(0, seconds) / 3600;
    }

    /** The minutes after the whole hours (0..59). */
    public static long toRemainMinutes(long seconds) {
        return (Math.max(0, seconds) % 3600) / 60;
    }
}
