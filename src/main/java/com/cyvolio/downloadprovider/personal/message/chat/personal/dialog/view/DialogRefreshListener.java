package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import com.cyvolio.downloadprovider.homepage.follow.FollowCallback;

import java.util.List;

/**
 * Refreshes the follow alert when the other user of its chat was followed or unfollowed elsewhere
 * in the app; the refresh runs on the view's thread.
 */
final class DialogRefreshListener implements FollowCallback {
    final ChatDialogFollowAlertView target;

    DialogRefreshListener(ChatDialogFollowAlertView target) {
        this.target = target;
    }

    @Override
    public final void onFollowChanged(boolean unfollowed, List<String> uids) {
        if (this.target.chatUser == null || uids == null
                || !uids.contains(String.valueOf(this.target.chatUser.userId()))) {
            return;
        }
        if (unfollowed) {
            this.target.chatUser.setFollow(false);
        } else {
            this.target.chatUser.setFollow(true);
        }
        this.target.post(new ViewRefreshTask(this));
    }
}
