package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

/**
 * Holds the in-memory stores of the chat engine.
 */
public final class ChatStoreHolder {
    private static final ChatStoreHolder INSTANCE = new ChatStoreHolder();
    private final ChatDialogStore dialogStore = new ChatDialogStore();

    private ChatStoreHolder() {
    }

    public static ChatStoreHolder getInstance() {
        return INSTANCE;
    }

    public ChatDialogStore getDialogStore() {
        return dialogStore;
    }
}
