package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.member.login.LoginHelper;

/**
 * Whether the message center (chats, notices and the caches of the user's contacts) works now:
 * it belongs to a signed-in user.
 */
public final class MessageCenterConfig {
    private MessageCenterConfig() {
    }

    public static boolean isEnabled() {
        return LoginHelper.isLogined();
    }
}
