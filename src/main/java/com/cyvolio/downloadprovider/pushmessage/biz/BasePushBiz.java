package com.cyvolio.downloadprovider.pushmessage.biz;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.pushmessage.bean.BasePushMessageInfo;
import com.cyvolio.downloadprovider.pushmessage.bean.PushOriginalInfo;
import com.cyvolio.downloadprovider.pushmessage.notification.IPushNotificationHandler;
import com.cyvolio.downloadprovider.pushmessage.report.PushReporter;

/**
 * Handles one push type: reads the message, asks its notification handler whether and how to
 * show it, puts the tap intent on it and shows it.
 */
public abstract class BasePushBiz<INFO extends BasePushMessageInfo> {
    /** Whether a push is held back, and why. */
    public static final class InterceptResult {
        public final boolean intercept;
        public final String reason;

        private InterceptResult(boolean intercept, String reason) {
            this.intercept = intercept;
            this.reason = reason;
        }

        public static InterceptResult create(boolean intercept, String reason) {
            return new InterceptResult(intercept, reason);
        }
    }

    /** Notification style: 0 the plain one, 1 with the big picture. */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_BIG_PICTURE = 1;

    protected final IPushNotificationHandler<INFO> handler;

    protected BasePushBiz(IPushNotificationHandler<INFO> handler) {
        this.handler = handler;
    }

    public abstract INFO parse(PushOriginalInfo originalInfo);

    /** Shows the message as a notification; false when it was held back or failed. */
    public boolean handle(Context context, PushOriginalInfo originalInfo) {
        INFO info = parse(originalInfo);
        InterceptResult intercept = handler.shouldInterceptNotification(context, info);
        if (intercept != null && intercept.intercept) {
            PushReporter.getInstance().reportIntercept(info, intercept.reason);
            return false;
        }
        Notification notification = handler.getNotification(context, info, STYLE_NORMAL, null);
        if (notification == null) {
            onError(context, "no notification for type " + info.getType());
            return false;
        }
        Intent clickIntent = handler.createClickIntent(context, info);
        if (clickIntent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            notification.contentIntent = PendingIntent.getActivity(context, handler.getNotificationId(info), clickIntent, flags);
        }
        handler.showNotification(context, handler.getNotificationTag(info), handler.getNotificationId(info), notification, this);
        PushReporter.getInstance().reportShow(info);
        return true;
    }

    public void onError(Context context, String message) {
        PushReporter.getInstance().reportError(message);
    }
}
