package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * Turns the raw content of a custom (type 3) message into its content object.
 */
public abstract class BaseCustomMessageParser {
    public abstract boolean isSupported(IChatMessageContent.IChatCustomMessageContent customMessageContent);

    public abstract IChatMessageContent parseContent(IChatUser fromUser, IChatUser toUser, String rawContent);
}
