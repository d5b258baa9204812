/*
 * Handles the outcome of a follow request from the follow alert view and records a follow stat on
 * both paths. On success the user is marked followed and cached when the message center is on, the
 * button shows the followed text, and a delayed message closes the alert. On failure the view's
 * failure handling runs and the button is enabled again.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.messagecenter.MessageCenterConfig;
import com.cyvolio.downloadprovider.personal.message.messagecenter.cache.FollowUserCache;

final class FollowAlertCallback implements ChatCallback {
    final ChatDialogFollowAlertView alertView;

    FollowAlertCallback(ChatDialogFollowAlertView view) {
        this.alertView = view;
    }

    @Override
    public final void onFailure(ChatMessage chatMessage) {
        ChatShareStats.reportFollow(this.alertView.chatUser, this.alertView.from, false, chatMessage.code);
        ChatDialogFollowAlertView.onFollowFailed(this.alertView);
        // Enabling the button again lets the user retry the follow.
        this.alertView.followButton.setEnabled(true);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Success reports code 0; failure passes the failed message's own code.
        ChatShareStats.reportFollow(this.alertView.chatUser, this.alertView.from, true, 0);
        this.alertView.chatUser.setFollow(true);
        if (MessageCenterConfig.isEnabled()) {
            FollowUserCache.getInstance().add(this.alertView.chatUser);
        }

        this.alertView.followButton.setText(R.string.personal_chat_dialog_follow_alert_followed);
        // Message 1000 clicks the close button once it arrives
        this.alertView.handler.sendEmptyMessageDelayed(1000, 1000L);
    }
}
