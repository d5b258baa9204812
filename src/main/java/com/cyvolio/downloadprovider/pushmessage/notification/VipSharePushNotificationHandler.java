/*
 * Turns a VIP share push into a notification whose title and text come straight from the message's
 * getTitle and getDesc. It is posted under id 1023 with the tag share_for_vip_tag.
 * createClickIntent returns null instead of an intent.
 */
package com.cyvolio.downloadprovider.pushmessage.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cyvolio.downloadprovider.pushmessage.PushNotificationBuilder;
import com.cyvolio.downloadprovider.pushmessage.bean.VipSharePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;

public class VipSharePushNotificationHandler extends NotificationManagerPushNotificationHandler<VipSharePushMessageInfo> {
    @Override
    public BasePushBiz.InterceptResult shouldInterceptNotification(Context context, VipSharePushMessageInfo messageInfo) {
        // Gives false with an empty reason for every message.
        return BasePushBiz.InterceptResult.create(false, "");
    }

    @Override
    public Notification getNotification(Context context, VipSharePushMessageInfo messageInfo, int style, Bitmap largeIcon) {
        return PushNotificationBuilder.build(context, messageInfo.getTitle(), messageInfo.getDesc(), style);
    }

    @Override
    public int getNotificationId(VipSharePushMessageInfo messageInfo) {
        // Id 1023 together with the non-null tag identifies this slot. Another share push with
        // both the same replaces the one shown, while a notification under 1023 without the tag
        // stays separate.
        return 1023;
    }

    @Override
    public String getNotificationTag(VipSharePushMessageInfo messageInfo) {
        return "share_for_vip_tag";
    }

    @Override
    public void onDismiss(Context context, VipSharePushMessageInfo messageInfo) {
    }

    @Override
    public Intent createClickIntent(Context context, VipSharePushMessageInfo pushNotification) {
        new StringBuilder("createNewIntent ,gcId=  ").append(pushNotification.getGcid());
        return null;
    }

    @Override
    public void onClick(Context context, VipSharePushMessageInfo messageInfo) {
    }
}
