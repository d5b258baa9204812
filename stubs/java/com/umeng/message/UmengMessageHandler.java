// Stand-in for the Umeng push SDK's UmengMessageHandler: a custom message goes to
// dealWithCustomMessage, which the app overrides; the SDK's own notifications are not shown here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void handleMessage(Context context, UMessage message) {
        if ("custom".equals(message.display_type)) {
            dealWithCustomMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
