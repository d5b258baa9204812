package com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the chat lists.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * Turns a message time into the text shown in a list or over a message.
     */
    public interface DateTextFormatter {
        String formatDate(Date date);

        String formatDateTime(Date date);
    }

    /**
     * Turns a time into the short text of a message-center row.
     */
    public interface Formatter {
        String format(Date date);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isCurrentYear(Date date) {
        if (date == null) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }
}
