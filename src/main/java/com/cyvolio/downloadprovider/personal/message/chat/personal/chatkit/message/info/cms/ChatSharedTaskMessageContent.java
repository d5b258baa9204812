package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.JsonConverter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;

import org.json.JSONObject;

/**
 * A download task shared into the chat (custom type 4). The info is read from the "data" object; an unreadable one
 * gives an empty info, which callers treat as an error message.
 */
public final class ChatSharedTaskMessageContent extends BaseChatCustomMessageContent<ChatSharedTaskInfo> {
    private final ChatSharedTaskInfo customInfo;

    public ChatSharedTaskMessageContent(JSONObject customData, String rawContent) {
        super(customData, rawContent);
        ChatSharedTaskInfo info = customData == null ? null : JsonConverter.fromJson(customData, ChatSharedTaskInfo.class);
        customInfo = info != null ? info : new ChatSharedTaskInfo(0L, 8, null, null, null);
    }

    @Override
    public ChatSharedTaskInfo getCustomInfo() {
        return customInfo;
    }

    @Override
    public int customType() {
        return 4;
    }

    @Override
    public String previewText() {
        return customInfo.getDisplayName() != null ? customInfo.getDisplayName() : customInfo.getTitle();
    }
}
