/*
 * Handles holder messages by acting only on what 1103: arg1 is stored as the holder's message
 * count and passed to updateCount. Other messages are ignored.
 */
package com.cyvolio.downloadprovider.personal.usercenter.cardholder;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class UiMessageHandler implements HandlerHelper.HandlerCallback {
    final UserCenterCardHolder holder;

    UiMessageHandler(UserCenterCardHolder userCenterCardHolder) {
        this.holder = userCenterCardHolder;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1103) {
            holder.messageCount = message.arg1;
            String str = UserCenterCardHolder.TAG;

            UserCenterCardHolder.updateCount(holder, holder.messageCount);

        }
    }
}
