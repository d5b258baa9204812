package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display;

import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.DateFormatter;

import java.util.Calendar;
import java.util.Date;

public final class ChatDateFormatter implements DateFormatter.DateTextFormatter {
    public ChatDateFormatter() {
    }

    @Override
    public final String formatDate(final Date date) {
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, "HH:mm");
        } else if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, "MM-dd");
        }
        return DateFormatter.format(date, "yyyy-MM-dd");
    }

    @Override
    public final String formatDateTime(final Date date) {
        String text;
        if (DateFormatter.isToday(date)) {
            text = DateFormatter.format(date, "HH:mm");
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (DateFormatter.isSameDay(date, calendar.getTime())) {
                text = "昨天" + DateFormatter.format(date, "HH:mm");
            } else if (DateFormatter.isCurrentYear(date)) {
                text = DateFormatter.format(date, "MM-dd HH:mm");
            } else {
                text = DateFormatter.format(date, "yyyy-MM-dd HH:mm");
            }
        }
        return text;
    }
}
