package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.cyvolio.downloadprovider.personal.message.chat.ChatCallback;
import com.cyvolio.downloadprovider.personal.message.chat.ChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatDialog;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking on the chat server: block or unblock the other user of a dialog, or block and report
 * them. The answer is true when the server took it; the dialog's blocking flag follows.
 */
public class ChatDialogOperations {

    public void block(IChatDialog dialog, ChatCallback<Boolean> callback) {
        change(dialog, "block", false, true, callback);
    }

    public void unblock(IChatDialog dialog, ChatCallback<Boolean> callback) {
        change(dialog, "unblock", false, false, callback);
    }

    /** Blocks the other user and reports them to the service. */
    public void blockPermanently(IChatDialog dialog, ChatCallback<Boolean> callback) {
        change(dialog, "block", true, true, callback);
    }

    private void change(final IChatDialog dialog, String path, boolean report, final boolean blocking,
                        final ChatCallback<Boolean> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("peer_uid", dialog.targetUser().userId());
            body.put("report", report);
        } catch (JSONException e) {
            callback.onFailure(ChatMessage.create(BaseChatRequester.ERROR_UNKNOWN, e.getMessage()));
            return;
        }
        ChatDaoFactory.owner(ChatDataSource.class).post(path, body, callback, new ChatDataSource.Parser<Boolean>() {
            @Override
            public Boolean parse(JSONObject data) {
                if (dialog instanceof ChatDialog) {
                    ((ChatDialog) dialog).setBlocking(blocking);
                }
                return Boolean.TRUE;
            }
        });
    }
}
