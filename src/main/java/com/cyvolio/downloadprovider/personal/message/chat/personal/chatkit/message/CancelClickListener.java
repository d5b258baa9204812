package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final ChatLinkClickHandler handler;
    final int fromShare;

    CancelClickListener(final ChatLinkClickHandler handler, final int fromShare) {
        this.handler = handler;
        this.fromShare = fromShare;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.dialog.dismiss();

        if (this.fromShare == 0) {
            ChatShareStats.reportCreateTaskDialogClick("cancel");
        }
    }
}
