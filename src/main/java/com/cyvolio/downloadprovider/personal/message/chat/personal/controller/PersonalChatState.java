package com.cyvolio.downloadprovider.personal.message.chat.personal.controller;

/**
 * What the private chat knows of the sign-in: whether the user is signed in and the chat entry
 * is shown.
 */
public final class PersonalChatState {
    private volatile boolean loggedIn;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
