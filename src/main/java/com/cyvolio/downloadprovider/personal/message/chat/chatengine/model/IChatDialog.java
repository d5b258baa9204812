package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

/**
 * A private chat with one other user: the other user, the latest message, the unread count and
 * whether the other user is blocked.
 */
public interface IChatDialog {
    long dialogId();

    IChatUser targetUser();

    IChatMessage lastMessage();

    /** The latest message the server confirmed (local unsent ones left out). */
    IChatMessage lastServerMessage();

    int getUnreadCount();

    String getAvatarUrl();

    String getTitle();

    boolean isBlocking();
}
