package com.cyvolio.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Relative times ("3分钟前") and play durations ("01:02:03"). */
public class DurationFormatter {
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    protected DurationFormatter() {
    }

    /** A time in ms (or in seconds, when it is too small to be ms) told relative to now. */
    public static CharSequence format(long time) {
        long ms = time < 100_000_000_000L ? time * 1000L : time;
        long diff = System.currentTimeMillis() - ms;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        }
        if (diff < 30 * DAY) {
            return (diff / DAY) + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String formatTime(long time) {
        return format(time).toString();
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" when withHours or an hour or more. */
    public static String format(int seconds, boolean withHours) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = (s % 3600) / 60;
        int sec = s % 60;
        if (withHours || h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, sec);
        }
        return String.format(Locale.US, "%02d:%02d", m, sec);
    }

    public static boolean isSameDay(long t1, long t2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(t1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(t2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
