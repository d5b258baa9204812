package com.cyvolio.downloadprovider.personal.message.chat.chatengine.util;

import android.content.Context;

import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.publiser.per.PublisherActivity;

/**
 * Message checks of the chat screens.
 */
public final class ChatMessageFilter {
    private ChatMessageFilter() {
    }

    /**
     * True for messages that do not come from the other user of a dialog: the signed-in user's own
     * messages, and messages without a dialog, other user or sender.
     */
    public static boolean isFiltered(IChatMessage message) {
        if (message == null || message.chatDialog() == null || message.chatDialog().targetUser() == null
                || message.sender() == null) {
            return true;
        }
        return message.sender().userId() == LoginHelper.getUserId();
    }

    /** Opens the profile page of a chat user. */
    public static void startPublisherPage(Context context, IChatUser user, PublisherActivity.From from) {
        if (context == null || user == null) {
            return;
        }
        PublisherActivity.start(context, user.userId(), "per", user.nickname(), user.avatarUrl(), from);
    }
}
