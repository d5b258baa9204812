package com.cyvolio.downloadprovider.personal.message.messagecenter;

import com.cyvolio.downloadprovider.member.login.storage.LoginPreferences.LoginStatusManager;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;

/**
 * Result of the new-user report: once the server took it, it is not sent again for this user.
 */
final class SearchManager implements ChatCallback<Boolean> {
    final MessageCenterReporter manager;

    SearchManager(MessageCenterReporter messageCenterReporter) {
        this.manager = messageCenterReporter;
    }

    @Override
    public final void onSuccess(Boolean success) {
        if (success != null && success) {
            LoginStatusManager.getInstance().setChatNewUserReported(true);
            MessageCenterReporter.reportCount++;
        }
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
    }
}
