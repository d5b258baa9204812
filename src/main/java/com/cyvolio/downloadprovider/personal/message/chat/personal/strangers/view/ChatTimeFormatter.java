package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.ChatTimeUtils;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.DateFormatter;

import java.util.Date;

/**
 * The time text of a dialog row: the time today, the date this year, else the full date; empty for
 * no time.
 */
final class ChatTimeFormatter {
    private ChatTimeFormatter() {
    }

    static String format(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        Date date = ChatTimeUtils.format(seconds);
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, "HH:mm");
        }
        if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, "MM-dd");
        }
        return DateFormatter.format(date, "yyyy-MM-dd");
    }
}
