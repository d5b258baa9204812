package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Caches of the chat engine.
 */
public final class ChatCacheHolder {
    private ChatCacheHolder() {
    }

    /** The messages loaded per dialog id, oldest first. */
    public static final class ChatCache {
        private static final ChatCache INSTANCE = new ChatCache();
        private final Map<Long, List<IChatMessage>> messages = new HashMap<>();

        public static ChatCache getInstance() {
            return INSTANCE;
        }

        public synchronized List<IChatMessage> getMessages(long dialogId) {
            List<IChatMessage> list = messages.get(dialogId);
            return list == null ? new ArrayList<IChatMessage>() : new ArrayList<>(list);
        }

        public synchronized void putMessages(long dialogId, List<IChatMessage> list) {
            messages.put(dialogId, new ArrayList<>(list));
        }

        public synchronized void clear() {
            messages.clear();
        }
    }
}
