package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager.ChatEngine;

import org.json.JSONObject;

/**
 * One message of a dialog. messageId is the server's id, 0 while the message is not confirmed.
 */
public class ChatMessageItem implements IChatMessage {
    private final long messageId;
    private final IChatDialog dialog;
    private final IChatUser sender;
    private final IChatUser receiver;
    private final IChatMessageContent content;
    private final int createdAt;

    public ChatMessageItem(long messageId, IChatDialog dialog, IChatUser sender, IChatUser receiver,
                           IChatMessageContent content, int createdAt) {
        this.messageId = messageId;
        this.dialog = dialog;
        this.sender = sender;
        this.receiver = receiver;
        this.content = content;
        this.createdAt = createdAt;
    }

    /**
     * Reads a message of the chat server: {"id", "from", "to", "type" (1 text, 3 custom),
     * "content", "created_at"}.
     */
    public static ChatMessageItem fromJson(IChatDialog dialog, JSONObject json) {
        ChatUser from = ChatUser.fromJson(json.optJSONObject("from"));
        ChatUser to = ChatUser.fromJson(json.optJSONObject("to"));
        IChatMessageContent content = ChatEngine.parseContent(json.optInt("type"), from, to, json.optString("content"));
        return new ChatMessageItem(json.optLong("id"), dialog, from, to, content, json.optInt("created_at"));
    }

    public long messageId() {
        return messageId;
    }

    @Override
    public IChatDialog chatDialog() {
        return dialog;
    }

    @Override
    public IChatMessageContent messageContent() {
        return content;
    }

    @Override
    public IChatUser sender() {
        return sender;
    }

    @Override
    public int createdAt() {
        return createdAt;
    }
}
