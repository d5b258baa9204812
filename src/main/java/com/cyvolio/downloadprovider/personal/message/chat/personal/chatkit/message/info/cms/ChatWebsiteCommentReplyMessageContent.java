package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.ChatWebsiteInfo;

import org.json.JSONObject;

/**
 * Reply to a comment on a published website (custom type 3); the resource is the website.
 */
public final class ChatWebsiteCommentReplyMessageContent extends ChatCommentReplyMessageContent<ChatWebsiteInfo> {

    public ChatWebsiteCommentReplyMessageContent(IChatUser fromUser, IChatUser toUser, JSONObject customData, String rawContent) {
        super(fromUser, toUser, customData, rawContent);
    }

    @Override
    protected ChatWebsiteInfo parseInfo(JSONObject customData) {
        return ChatWebsiteInfo.parseWebsite(customData);
    }

    @Override
    public int customType() {
        return 3;
    }
}
