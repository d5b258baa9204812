package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;

/**
 * The list view type of a message: its content type, and for custom messages the custom type.
 */
public final class MessageTypes {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    /** Custom messages use TYPE_CUSTOM_BASE + customType. */
    public static final int TYPE_CUSTOM_BASE = 100;

    private MessageTypes() {
    }

    public static int getViewType(IChatMessage message) {
        if (message == null || message.messageContent() == null) {
            return TYPE_UNKNOWN;
        }
        IChatMessageContent content = message.messageContent();
        if (content instanceof IChatMessageContent.IChatCustomMessageContent) {
            return TYPE_CUSTOM_BASE + ((IChatMessageContent.IChatCustomMessageContent) content).customType();
        }
        if (content instanceof IChatMessageContent.IChatTextMessageContent) {
            return TYPE_TEXT;
        }
        return TYPE_UNKNOWN;
    }
}
