/*
 * Opens a shared task's download URL when its card bubble is tapped. It keeps the holder and the
 * task info captured at bind time and passes the URL, with 0, to the holder's link handler. The
 * handler is read from the holder at tap time, so it is the one made by the latest bind.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;

final class SharedTaskClickListener implements View.OnClickListener {
    final ChatSharedTaskViewHolder holder;
    final ChatSharedTaskInfo taskInfo;

    SharedTaskClickListener(ChatSharedTaskViewHolder holder, ChatSharedTaskInfo taskInfo) {
        this.holder = holder;
        this.taskInfo = taskInfo;
    }

    @Override
    public final void onClick(View v) {
        holder.linkHandler.onLinkClick(taskInfo.getTaskDownloadUrl(), 0);
    }
}
