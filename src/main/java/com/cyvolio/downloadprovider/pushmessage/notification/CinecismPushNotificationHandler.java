/*
 * Maps a cinecism push message to a notification and to a LaunchActivity intent that carries a
 * CinecismInfo. PushNotificationBuilder builds the notification from the message itself, and it is
 * posted under the fixed id 1029 with no tag. The click intent holds only the media id. The
 * dismiss and click callbacks are empty.
 */
package com.cyvolio.downloadprovider.pushmessage.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cyvolio.downloadprovider.homepage.cinecism.data.CinecismInfo;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.pushmessage.PushBootstrap;
import com.cyvolio.downloadprovider.pushmessage.PushNotificationBuilder;
import com.cyvolio.downloadprovider.pushmessage.bean.CinecismPushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;

public class CinecismPushNotificationHandler extends NotificationManagerPushNotificationHandler<CinecismPushMessageInfo> {
    @Override
    public BasePushBiz.InterceptResult shouldInterceptNotification(Context context, CinecismPushMessageInfo pushMessageInfo) {
        // Gives false with an empty reason for every message, without looking at it.
        return BasePushBiz.InterceptResult.create(false, "");
    }

    @Override
    public Notification getNotification(Context context, CinecismPushMessageInfo messageInfo, int style, Bitmap largeIcon) {
        // After PushBootstrap.initialized is set, style 0 is used instead of the style passed in.
        return PushNotificationBuilder.build(context, messageInfo, PushBootstrap.initialized ? 0 : style, largeIcon);
    }

    @Override
    public int getNotificationId(CinecismPushMessageInfo messageInfo) {
        // With a null tag, a later cinecism push reuses this id and replaces the notification
        // already shown.
        return 1029;
    }

    @Override
    public String getNotificationTag(CinecismPushMessageInfo messageInfo) {
        return null;
    }

    @Override
    public void onDismiss(Context context, CinecismPushMessageInfo messageInfo) {
    }

    @Override
    public Intent createClickIntent(Context context, CinecismPushMessageInfo pushNotification) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(268435456);
        // The value here is 1121, unlike 1122 in the album handler; the intent also marks its
        // origin as push.
        intent.putExtra("dispatch_from_key", 1121);
        intent.putExtra("from", "push");
        // Only the id (the push's media id) is filled in; every other CinecismInfo field keeps its
        // default, so the receiver must work from the id alone.
        CinecismInfo cinecismInfo = new CinecismInfo();
        cinecismInfo.id = pushNotification.getMediaId();
        intent.putExtra("cinecism_info", cinecismInfo);
        return intent;
    }

    @Override
    public void onClick(Context context, CinecismPushMessageInfo messageInfo) {
    }
}
