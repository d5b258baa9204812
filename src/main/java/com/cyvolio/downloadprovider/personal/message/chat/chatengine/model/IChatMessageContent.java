package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * The content of a chat message (text, shared task, shared website, comment reply ...).
 */
public interface IChatMessageContent {
    /** One line shown in dialog lists. */
    String previewText();
}
