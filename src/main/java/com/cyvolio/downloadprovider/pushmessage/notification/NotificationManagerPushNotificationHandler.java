/*
 * Provides the shared showNotification step for push handlers, posting through the system
 * NotificationManager under the caller's tag and id.
 */
package com.cyvolio.downloadprovider.pushmessage.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cyvolio.downloadprovider.pushmessage.bean.BasePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;

public abstract class NotificationManagerPushNotificationHandler<INFO extends BasePushMessageInfo> implements IPushNotificationHandler<INFO> {
    @Override
    public void showNotification(Context context, String tag, int id, Notification notification, BasePushBiz bizHandler) {
        // With no bizHandler, nothing is posted and no error is reported, since there is nowhere
        // to send it.
        if (bizHandler == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.notify(tag, id, notification);
        } else {
            // A missing notification service is reported through bizHandler.onError instead of
            // throwing.
            bizHandler.onError(context, "displayNotification, but notificationManager is null");
        }
    }
}
