package com.cyvolio.downloadprovider.personal.message.chat.chatengine.manager;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.BaseCustomMessageParser;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatMessageContents;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatCustomMessageParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the chat engine: its services (one instance per class) and the parsing of message
 * contents (1 text, 3 custom through the custom parser).
 */
public final class ChatEngine {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static BaseCustomMessageParser customMessageParser;
    private static boolean initialized;

    private ChatEngine() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        if (customMessageParser == null) {
            customMessageParser = new ChatCustomMessageParser();
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("no chat service " + clazz.getName(), e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    public static IChatMessageContent parseContent(int type, IChatUser from, IChatUser to, String rawContent) {
        switch (type) {
            case 1:
                return ChatMessageContents.textContent(rawContent);
            case 3:
                init();
                IChatMessageContent content = customMessageParser.parseContent(from, to, rawContent);
                if (content instanceof IChatMessageContent.IChatCustomMessageContent
                        && !customMessageParser.isSupported((IChatMessageContent.IChatCustomMessageContent) content)) {
                    return ChatMessageContents.nonsupportContent();
                }
                return content;
            default:
                return ChatMessageContents.nonsupportContent();
        }
    }
}
