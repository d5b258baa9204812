package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

import org.json.JSONObject;

/**
 * A private chat with one other user, also a row of the message lists (type 100). dialogType is
 * 2 for a stranger, 3 for a followed user.
 */
public class ChatDialog extends MessageItem implements IChatDialog {
    private final long dialogId;
    private final int dialogType;
    private final IChatUser targetUser;
    private IChatMessage lastMessage;
    private IChatMessage lastServerMessage;
    private boolean blocking;

    public ChatDialog(long dialogId, int dialogType, IChatUser targetUser) {
        super(TYPE_ACQUAINTANCE_CHAT);
        this.dialogId = dialogId;
        this.dialogType = dialogType;
        this.targetUser = targetUser;
        this.title = targetUser == null ? "" : targetUser.nickname();
    }

    /** Reads a dialog of the chat server: {"dialog_id", "type", "target", "last_message", "unread", "blocking"}. */
    public static ChatDialog fromJson(JSONObject json) {
        ChatUser target = ChatUser.fromJson(json.optJSONObject("target"));
        ChatDialog dialog = new ChatDialog(json.optLong("dialog_id"), json.optInt("type"), target);
        if (target != null) {
            target.setFollow(dialog.dialogType == 3);
        }
        JSONObject last = json.optJSONObject("last_message");
        if (last != null) {
            dialog.setLastMessage(ChatMessageItem.fromJson(dialog, last));
        }
        dialog.setUnreadCount(json.optInt("unread"));
        dialog.blocking = json.optBoolean("blocking");
        return dialog;
    }

    public int dialogType() {
        return dialogType;
    }

    public void setLastMessage(IChatMessage message) {
        this.lastMessage = message;
        if (!(message instanceof ChatMessageItem) || ((ChatMessageItem) message).messageId() > 0) {
            this.lastServerMessage = message;
        }
        if (message != null) {
            setUpdateTime(message.createdAt());
        }
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    @Override
    public long dialogId() {
        return dialogId;
    }

    @Override
    public IChatUser targetUser() {
        return targetUser;
    }

    @Override
    public IChatMessage lastMessage() {
        return lastMessage;
    }

    @Override
    public IChatMessage lastServerMessage() {
        return lastServerMessage;
    }

    @Override
    public String getAvatarUrl() {
        return targetUser == null ? null : targetUser.avatarUrl();
    }

    @Override
    public boolean isBlocking() {
        return blocking;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChatDialog && ((ChatDialog) o).dialogId == dialogId;
    }

    @Override
    public int hashCode() {
        return (int) (dialogId ^ (dialogId >>> 32));
    }
}
