package com.cyvolio.downloadprovider.pushmessage;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The user's messages were loaded in the app, so the message notifications still shown are
 * taken down.
 */
public final class PushMessageHelper {
    public static final String MESSAGE_TAG = "personal_message";

    private PushMessageHelper() {
    }

    public static void update(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(MESSAGE_TAG, 0);
        }
    }
}
