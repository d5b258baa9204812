package com.cyvolio.downloadprovider.personal.usercenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.web.WebLauncher;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Helpers shared by the user center and the screens that link into it.
 */
public final class UserCenterHelper {
    private UserCenterHelper() {
    }

    public static void openWebPage(Context context, String url, String from) {
        WebLauncher.openWebPage(context, url, null, from);
    }

    public static final class DateHelper {
        private DateHelper() {
        }

        /**
         * Whole days from today until the given expiry date (yyyyMMdd or yyyy-MM-dd); 0 when the
         * date is past or can't be read.
         */
        public static long remainingDays(String expireDate) {
            if (TextUtils.isEmpty(expireDate)) {
                return 0;
            }
            String pattern = expireDate.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
            try {
                Date expire = new SimpleDateFormat(pattern, Locale.US).parse(expireDate);
                long diff = expire.getTime() - System.currentTimeMillis();
                if (diff <= 0) {
                    return 0;
                }
                return (long) Math.ceil(diff / (double) TimeUnit.DAYS.toMillis(1));
            } catch (ParseException e) {
                return 0;
            }
        }
    }
}
