package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages;

/**
 * Hooks that decide which registered holder shows a message.
 */
public final class MessageViewHolders {
    private MessageViewHolders() {
    }

    /** Whether a holder registered for viewType can show the message. */
    public interface ContentChecker<MESSAGE> {
        boolean hasContentFor(MESSAGE message, int viewType);
    }
}
