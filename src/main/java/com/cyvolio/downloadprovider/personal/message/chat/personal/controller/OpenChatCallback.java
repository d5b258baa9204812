/*
 * Wraps a caller's ChatCallback for opening a chat with targetId. A failure shows a toast chosen
 * by result code and is passed on. On success, the returned IChatDialog is opened through
 * PersonalChatController, and the caller gets Boolean.TRUE only if that open succeeds.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

import android.content.Context;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;

public final class OpenChatCallback implements ChatCallback {

	final Context context;
	final ChatCallback callback;
	final String targetId;

	final PersonalChatController owner;

	public OpenChatCallback(
			PersonalChatController owner, Context context,
			String targetId, ChatCallback callback) {

		this.owner = owner;
		this.context = context;
		this.targetId = targetId;
		this.callback = callback;
	}

	@Override 
	public final void onFailure(ChatMessage result) {
		int tip;
			// Code 1003 picks the dialog-limit tip, and 1000 with subCode 2 the new-user tip; any
			// other code or subCode falls back to the generic failure tip, shown before the
			// caller's onFailure runs.
			switch (result.code) {
				case 1003:
					tip = R.string.personal_chat_dialog_open_dialog_limit;
					break;
				case 1000:
					if (result.subCode == 2) {
						tip = R.string.personal_chat_dialog_open_dialog_new_user_forbid;
					} else {
						tip = R.string.personal_chat_dialog_open_dialog_fail;
					}
					break;
				default:
					tip = R.string.personal_chat_dialog_open_dialog_fail;
			}

		String tipString = context.getString(tip);
		XLToast.showToast(tipString);

		callback.onFailure(result);
	}

	@Override
	public final void onSuccess(Object result) {
		// The result must be an IChatDialog, or this cast throws.
		IChatDialog dialog = (IChatDialog) result;

		PersonalChatController.getState();
		boolean opened = PersonalChatController.openDialog(context, dialog, targetId);
		String tipString;
		if (opened) {
			callback.onSuccess(Boolean.TRUE);
			return;
		}
		tipString = context.getString(R.string.personal_chat_dialog_open_dialog_fail);
		XLToast.showToast(tipString);

		// If the dialog cannot be opened the caller sees onFailure with code -1, even though the
		// request itself succeeded.
		callback.onFailure(ChatMessage.create(-1, "进入聊天室失败"));
	}

}
