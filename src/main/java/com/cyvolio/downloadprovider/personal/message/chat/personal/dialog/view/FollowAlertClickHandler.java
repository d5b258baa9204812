/*
 * Clicks the follow alert's close button when message code 1000 arrives, the code
 * FollowAlertCallback posts one second after a follow succeeds.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.os.Message;

import com.cyvolio.common.androidutil.HandlerHelper;

final class FollowAlertClickHandler implements HandlerHelper.HandlerCallback {
    final ChatDialogFollowAlertView alertView;

    FollowAlertClickHandler(ChatDialogFollowAlertView view) {
        this.alertView = view;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other code is ignored.
        if (message.what == 1000) {
            this.alertView.closeButton.performClick();
        }

    }
}
