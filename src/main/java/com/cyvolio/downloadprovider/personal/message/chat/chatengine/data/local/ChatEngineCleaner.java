package com.cyvolio.downloadprovider.personal.message.chat.chatengine.data.local;

import com.cyvolio.downloadprovider.personal.message.messagecenter.model.SearchManager;

/**
 * Drops the chat data kept for the signed-out user.
 */
public final class ChatEngineCleaner {
    private ChatEngineCleaner() {
    }

    public static void clear() {
        SearchManager.getInstance().clear();
    }
}
