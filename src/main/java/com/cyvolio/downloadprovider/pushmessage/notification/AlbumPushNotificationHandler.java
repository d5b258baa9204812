/*
 * Turns an album push message into a system notification and a LaunchActivity click intent.
 * PushNotificationBuilder builds the notification from the message itself. It is posted through
 * the inherited showNotification under id 1030 with no tag, and the click intent carries the album
 * id. The dismiss and click callbacks do nothing.
 */
package com.cyvolio.downloadprovider.pushmessage.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.pushmessage.PushBootstrap;
import com.cyvolio.downloadprovider.pushmessage.PushNotificationBuilder;
import com.cyvolio.downloadprovider.pushmessage.bean.AlbumPushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;

public class AlbumPushNotificationHandler extends NotificationManagerPushNotificationHandler<AlbumPushMessageInfo> {
    @Override
    public BasePushBiz.InterceptResult shouldInterceptNotification(Context context, AlbumPushMessageInfo pushMessageInfo) {
        // Gives false with an empty reason for every message, whatever it contains.
        return BasePushBiz.InterceptResult.create(false, "");
    }

    @Override
    public Notification getNotification(Context context, AlbumPushMessageInfo messageInfo, int style, Bitmap largeIcon) {
        // Once PushBootstrap.initialized is true, the requested style is replaced by 0; before
        // that, the caller's style goes through unchanged.
        return PushNotificationBuilder.build(context, messageInfo, PushBootstrap.initialized ? 0 : style, largeIcon);
    }

    @Override
    public int getNotificationId(AlbumPushMessageInfo messageInfo) {
        // Every album push shares this id and a null tag, so posting a new one replaces the one
        // still showing instead of adding another.
        return 1030;
    }

    @Override
    public String getNotificationTag(AlbumPushMessageInfo messageInfo) {
        return null;
    }

    @Override
    public void onDismiss(Context context, AlbumPushMessageInfo messageInfo) {
    }

    @Override
    public Intent createClickIntent(Context context, AlbumPushMessageInfo pushNotification) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("dispatch_from_key", 1122);
        intent.putExtra("from", "push");
        intent.putExtra("album_id", pushNotification.getAlbumId());
        return intent;
    }

    @Override
    public void onClick(Context context, AlbumPushMessageInfo messageInfo) {
    }
}
