package com.cyvolio.downloadprovider.pushmessage.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cyvolio.downloadprovider.pushmessage.bean.BasePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;

/**
 * Turns one type of push into a notification: whether to show it, how it looks, its id and tag,
 * what a tap opens, and showing it.
 */
public interface IPushNotificationHandler<INFO extends BasePushMessageInfo> {
    BasePushBiz.InterceptResult shouldInterceptNotification(Context context, INFO info);

    Notification getNotification(Context context, INFO info, int style, Bitmap largeIcon);

    int getNotificationId(INFO info);

    String getNotificationTag(INFO info);

    void onDismiss(Context context, INFO info);

    Intent createClickIntent(Context context, INFO info);

    void onClick(Context context, INFO info);

    void showNotification(Context context, String tag, int id, Notification notification, BasePushBiz bizHandler);
}
