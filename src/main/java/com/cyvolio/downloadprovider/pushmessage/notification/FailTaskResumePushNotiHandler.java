/*
 * Builds the notification for a resumed failed download, using a fixed title and a body made from
 * the file name. The body wraps the name in 【】 and adds a fixed suffix. Long names are cut by a
 * unit count that gives CJK characters a weight of two, and an ellipsis is placed inside the
 * brackets. The notification is posted under id 1027 with no tag, and its click intent only opens
 * LaunchActivity.
 */
package com.cyvolio.downloadprovider.pushmessage.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.cyvolio.common.util.TextLengthUtil;
import com.cyvolio.downloadprovider.launch.LaunchActivity;
import com.cyvolio.downloadprovider.pushmessage.PushNotificationBuilder;
import com.cyvolio.downloadprovider.pushmessage.bean.FailTaskResumeMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.biz.BasePushBiz;

public class FailTaskResumePushNotiHandler extends NotificationManagerPushNotificationHandler<FailTaskResumeMessageInfo> {
    @Override
    public BasePushBiz.InterceptResult shouldInterceptNotification(Context context, FailTaskResumeMessageInfo pushMessageInfo) {
        return BasePushBiz.InterceptResult.create(false, "");
    }

    @Override
    public Notification getNotification(Context context, FailTaskResumeMessageInfo messageInfo, int style, Bitmap largeIcon) {
        String content = messageInfo.getFileName();
        // TextLengthUtil.measure decides whether the name counts as long, but the cut below uses
        // its own per-character count.
        if (TextLengthUtil.measure(content) > 12) {
            // Truncate the file name; CJK characters count as two units
            StringBuilder builder = new StringBuilder();
            String split;
            int length = 0;
            int end = 0;
            while (end < content.length()) {
                int endIndex = end + 1;
                split = content.substring(end, endIndex);
                if (split.matches("[一-龥]")) {
                    length += 2;
                } else {
                    length++;
                }
                // The character that reaches 12 is still kept, so the cut can go past 12 units.
                // Twelve ASCII letters keep all 12 and six CJK characters keep six. Eleven letters
                // followed by one CJK character keep all 12 characters at 13 units.
                if (length >= 12) {
                    builder.append(split);
                    break;
                }
                builder.append(split);
                end = endIndex;
            }
            StringBuilder message = new StringBuilder();
            message.append("【");
            message.append(builder.toString());
            message.append("...】");
            message.append("有人下载成功咯");
            content = message.toString();
        } else {
            StringBuilder message = new StringBuilder();
            message.append("【");
            message.append(content);
            message.append("】");
            message.append("有人下载成功咯");
            content = message.toString();
        }
        // Unlike the album handler, this ignores largeIcon and passes only the title, body and
        // style.
        return PushNotificationBuilder.build(context, "那些年下载失败的资源", content, style);
    }

    @Override
    public int getNotificationId(FailTaskResumeMessageInfo messageInfo) {
        return 1027;
    }

    @Override
    public String getNotificationTag(FailTaskResumeMessageInfo messageInfo) {
        return null;
    }

    @Override
    public void onDismiss(Context context, FailTaskResumeMessageInfo messageInfo) {
    }

    @Override
    public Intent createClickIntent(Context context, FailTaskResumeMessageInfo pushNotification) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.addFlags(268435456);
        return intent;
    }

    @Override
    public void onClick(Context context, FailTaskResumeMessageInfo messageInfo) {
    }
}
