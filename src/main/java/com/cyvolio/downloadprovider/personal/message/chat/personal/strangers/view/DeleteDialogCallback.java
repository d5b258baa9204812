/*
 * Handles the two answers of the delete-confirmation dialog for one stranger conversation. The
 * activity builds a new instance each time it shows the dialog, so the conversation held here is
 * always the one that was long-pressed last.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.strangers.view;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.messagecenter.view.DeleteConfirmDialog;

final class DeleteDialogCallback implements DeleteConfirmDialog.Callback {
    final IChatDialog dialog;
    final PersonalChatStrangersActivity activity;

    DeleteDialogCallback(PersonalChatStrangersActivity activity, IChatDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        // The click is reported first, then the presenter is asked to delete. The dialog is closed
        // only after that, so it is dismissed whether or not the delete later succeeds.
        ChatShareStats.reportDeleteClick("delete");
        this.activity.presenter.deleteDialog(this.dialog);
        this.activity.dismissDeleteDialog();
    }

    @Override
    public final void onCancel() {
        // Cancel only closes the dialog; nothing is reported and the presenter is not called.
        this.activity.dismissDeleteDialog();
    }
}
