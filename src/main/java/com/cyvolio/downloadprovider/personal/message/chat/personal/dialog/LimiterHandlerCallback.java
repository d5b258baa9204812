/*
 * Routes the limiter's delayed handler messages back to MessageSendLimiter: what code 1000 clears
 * the user's recorded send count and creation time, 1001 lifts the user's block, and each
 * message's obj must be the user id as a Long.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class LimiterHandlerCallback implements HandlerHelper.HandlerCallback {

    final MessageSendLimiter owner;

    LimiterHandlerCallback(MessageSendLimiter limiter) {
        owner = limiter;
    }

    public final void handleMessage(Message message) {
        long userId;
        switch (message.what) {
            case 1000:
                userId = ((Long) message.obj).longValue();
                owner.clearUserState(userId);
                break;
            case 1001:
                userId = ((Long) message.obj).longValue();
                owner.unblockUser(userId);
                break;
        }
    }
}
