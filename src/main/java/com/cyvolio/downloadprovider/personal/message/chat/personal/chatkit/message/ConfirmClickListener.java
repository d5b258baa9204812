package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import android.content.DialogInterface;

import com.cyvolio.downloadprovider.download.DownloadTaskCreator;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ChatLinkClickHandler handler;
    final int fromShare;
    final String url;

    ConfirmClickListener(final ChatLinkClickHandler handler,
                         final int fromShare,
                         final String url) {
        this.handler = handler;
        this.fromShare = fromShare;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.handler.dialog.dismiss();

        if (this.fromShare == 0) {
            ChatShareStats.reportCreateTaskDialogClick("confirm");
        }

        DownloadTaskCreator.createTask(this.url,
                "",
                0L,
                "",
                fromShare == 0 ?
                        new TaskStatInfo("chat/shareUrl ", this.url, "") :
                        new TaskStatInfo("chat/chat_message", this.url, ""),
                null,
                new CreateTaskCallback(this.handler)
        );
    }
}
