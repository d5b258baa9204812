/*
 * Handles the delete-confirmation dialog for one chat dialog: confirming reports a statistic,
 * deletes the chat dialog through the fragment's chat manager and refreshes the list, while
 * cancelling only refreshes.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;

final class DeleteDialogListener implements DeleteConfirmDialog.Callback {

    final MessageCenterFragment fragment;

    final IChatDialog dialog;

    DeleteDialogListener(MessageCenterFragment messageCenterFragment, IChatDialog iChatDialog) {
        this.fragment = messageCenterFragment;
        this.dialog = iChatDialog;
    }

    @Override
    public final void onConfirm() {
        ChatShareStats.report("delete");
        this.fragment.chatManager.deleteDialog(this.dialog);
        // The refresh comes after the delete, so the rebuilt list no longer holds the removed
        // dialog.
        this.fragment.refresh();
    }

    @Override
    public final void onCancel() {
        this.fragment.refresh();
    }
}
