package com.cyvolio.downloadprovider.personal.message.chat;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.network.BaseChatRequester;

/**
 * An error of a chat-server call: the server's code and sub-code and a message for the user.
 */
public class ChatMessage {
    public final int code;
    public int subCode;
    public final String message;

    public ChatMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static ChatMessage create(int code, String message) {
        return new ChatMessage(code, message);
    }

    public static ChatMessage create(BaseChatRequester.ResponseParser.Result result) {
        ChatMessage chatMessage = new ChatMessage(result.code, result.errorMsg);
        chatMessage.subCode = result.subCode;
        return chatMessage;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "ChatMessage{code=" + code + ", subCode=" + subCode + ", message=" + message + "}";
    }
}
