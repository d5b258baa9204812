package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatUser;

/**
 * The chat engine's session: whether the signed-in user is known to it, and that user.
 */
public class ChatSession {
    public volatile boolean loggedIn;
    public volatile ChatUser user;

    /** The account data the chat user is filled from. */
    public static final class LoginInfo {
        public final long userId;
        public final String nickname;
        public final String avatarUrl;

        public LoginInfo(long userId, String nickname, String avatarUrl) {
            this.userId = userId;
            this.nickname = nickname;
            this.avatarUrl = avatarUrl;
        }
    }

    /** Starts the session for the account (a new chat user when the account changed). */
    public void login(LoginInfo info) {
        if (user == null || user.userId() != info.userId) {
            user = new ChatUser(info.userId, info.nickname, info.avatarUrl);
        } else {
            fillChatUser(info, user);
        }
        loggedIn = true;
    }

    /** Copies the account's nickname and avatar into the chat user; a null side changes nothing. */
    public static void fillChatUser(LoginInfo info, ChatUser user) {
        if (info == null || user == null) {
            return;
        }
        user.setNickname(info.nickname);
        user.setAvatarUrl(info.avatarUrl);
    }
}
