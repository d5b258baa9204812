package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * Factory for the plain message contents.
 */
public final class ChatMessageContents {
    private ChatMessageContents() {
    }

    public static IChatMessageContent errorContent() {
        return new ChatErrorMessageContent();
    }

    public static IChatMessageContent nonsupportContent() {
        return new ChatNonsupportMessageContent();
    }

    public static IChatMessageContent.IChatTextMessageContent textContent(String text) {
        return new ChatTextMessageContent(text);
    }
}
