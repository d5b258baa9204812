package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * One message of a chat dialog; createdAt is in seconds.
 */
public interface IChatMessage {
    IChatDialog chatDialog();

    IChatMessageContent messageContent();

    IChatUser sender();

    int createdAt();
}
