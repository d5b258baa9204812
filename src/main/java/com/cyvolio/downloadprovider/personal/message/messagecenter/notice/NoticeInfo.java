package com.cyvolio.downloadprovider.personal.message.messagecenter.notice;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One system notice: title and description, an image, a detail link and its text, when it was
 * sent and whether it was read.
 */
public class NoticeInfo {
    public String msgId;
    public long addTime;
    public String detail;
    public boolean isRead;
    public TextItem title;
    public TextItem desc;
    public String image;
    public String linkText;

    public static final class TextItem {
        public String text;
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss" time (or seconds) as milliseconds; 0 when unreadable.
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(time)) {
            return Long.parseLong(time) * 1000L;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
