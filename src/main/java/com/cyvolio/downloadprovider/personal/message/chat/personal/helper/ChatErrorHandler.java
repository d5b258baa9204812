package com.cyvolio.downloadprovider.personal.message.chat.personal.helper;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatDataSource;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester;

/**
 * Tells the user about a failed chat-server call: sign-in needed, no network, or the server's
 * text. Returns whether the error was shown.
 */
public final class ChatErrorHandler {
    private static final ChatErrorHandler INSTANCE = new ChatErrorHandler();

    private ChatErrorHandler() {
    }

    public static ChatErrorHandler getInstance() {
        return INSTANCE;
    }

    public static boolean handleError(Context context, int errorCode, String msg) {
        if (errorCode == 0) {
            return false;
        }
        String text;
        if (errorCode == ChatDataSource.ERROR_NOT_LOGGED_IN) {
            text = context.getString(R.string.personal_chat_error_not_logged_in);
        } else if (errorCode == BaseChatRequester.ERROR_NETWORK || errorCode == BaseChatRequester.ERROR_TIMEOUT) {
            text = context.getString(R.string.personal_chat_error_network);
        } else if (!TextUtils.isEmpty(msg)) {
            text = msg;
        } else {
            return false;
        }
        XLToast.showToast(text);
        return true;
    }

    /** A dialog whose other user is blocked, or unknown, cannot be used. */
    public static boolean handleDialogError(Context context, IChatDialog chatDialog, String userId) {
        if (chatDialog == null || chatDialog.targetUser() == null) {
            XLToast.showToast(context.getString(R.string.personal_chat_dialog_open_dialog_fail));
            return true;
        }
        if (chatDialog.isBlocking()) {
            XLToast.showToast(context.getString(R.string.personal_chat_dialog_block));
            return true;
        }
        return false;
    }
}
