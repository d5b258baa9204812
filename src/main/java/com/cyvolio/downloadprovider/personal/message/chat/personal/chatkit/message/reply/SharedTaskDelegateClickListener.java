/*
 * Opens the shared task's download URL when the delegate card's bubble is tapped. The task info is
 * fixed when the listener is made at bind time. The link handler is fetched from the
 * ChatSharedTaskDelegate at tap time and called with the URL and 0.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;

final class SharedTaskDelegateClickListener implements View.OnClickListener {
	final ChatSharedTaskDelegate holder;
	final ChatSharedTaskInfo taskInfo;

	SharedTaskDelegateClickListener(ChatSharedTaskDelegate holder,
			ChatSharedTaskInfo taskInfo) {
		this.holder = holder;
		this.taskInfo = taskInfo;
	}

	@Override
	public final void onClick(View v) {
		holder.linkHandler.onLinkClick(taskInfo.getTaskDownloadUrl(), 0);
	}
}
