package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.JsonConverter;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;

import org.json.JSONObject;

/**
 * A website shared into the chat (custom type 5). The info is read from the "data" object; an unreadable one
 * gives an empty info, which callers treat as an error message.
 */
public final class ChatSharedWebsiteMessageContent extends BaseChatCustomMessageContent<ChatSharedWebsiteInfo> {
    private final ChatSharedWebsiteInfo customInfo;

    public ChatSharedWebsiteMessageContent(JSONObject customData, String rawContent) {
        super(customData, rawContent);
        ChatSharedWebsiteInfo info = customData == null ? null : JsonConverter.fromJson(customData, ChatSharedWebsiteInfo.class);
        customInfo = info != null ? info : new ChatSharedWebsiteInfo(null, null, null);
    }

    @Override
    public ChatSharedWebsiteInfo getCustomInfo() {
        return customInfo;
    }

    @Override
    public int customType() {
        return 5;
    }

    @Override
    public String previewText() {
        return customInfo.getWebsiteName() != null ? customInfo.getWebsiteName() : customInfo.getWebsiteUrl();
    }
}
