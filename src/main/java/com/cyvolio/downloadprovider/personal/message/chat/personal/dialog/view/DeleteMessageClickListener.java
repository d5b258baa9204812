/*
 * Confirms deletion of one chat message from the fragment's confirm dialog.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.dialog.view;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;

final class DeleteMessageClickListener implements DialogInterface.OnClickListener {
    final DialogContentFragment fragment;
    final IChatMessage message;

    DeleteMessageClickListener(DialogContentFragment fragment, IChatMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed first, then the message captured at construction is deleted,
        // whichever button index i was pressed.
        this.fragment.confirmDialog.dismiss();
        this.fragment.presenter.deleteMessage(this.message);
    }
}
