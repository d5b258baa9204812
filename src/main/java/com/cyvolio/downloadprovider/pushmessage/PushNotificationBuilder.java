package com.cyvolio.downloadprovider.pushmessage;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.pushmessage.bean.BasePushMessageInfo;

/**
 * Builds the app's push notifications on the app's notification channel.
 */
public final class PushNotificationBuilder {
    public static final String CHANNEL_ID = "xl_main_app_default";

    private PushNotificationBuilder() {
    }

    /** A notification with the message's title and text; style 1 adds the large picture. */
    public static Notification build(Context context, BasePushMessageInfo info, int style, Bitmap largeIcon) {
        NotificationCompat.Builder builder = base(context, info.getTitle(), info.getDesc());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
            if (style == 1) {
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon).setSummaryText(info.getDesc()));
            }
        }
        return builder.build();
    }

    public static Notification build(Context context, String title, String content, int style) {
        NotificationCompat.Builder builder = base(context, title, content);
        if (style == 1) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }
        return builder.build();
    }

    static NotificationCompat.Builder base(Context context, String title, String content) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.push_notification_small_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
    }
}
