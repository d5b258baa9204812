package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

/**
 * Gives the data objects of the chat engine (one instance per class).
 */
public final class ChatDaoFactory {
    private ChatDaoFactory() {
    }

    public static <T> T owner(Class<T> clazz) {
        return ChatEngine.getService(clazz);
    }

    public static <T> T get(Class<T> clazz) {
        return ChatEngine.getService(clazz);
    }
}
