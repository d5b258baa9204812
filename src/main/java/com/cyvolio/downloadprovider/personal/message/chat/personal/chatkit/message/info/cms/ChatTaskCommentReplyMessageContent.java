package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.BaseChatInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.ChatSimpleInfo;

import org.json.JSONObject;

/**
 * Reply to a comment on a download task (custom type 2); the task is found locally by its gcid.
 */
public final class ChatTaskCommentReplyMessageContent extends ChatCommentReplyMessageContent<ChatSimpleInfo> {

    public ChatTaskCommentReplyMessageContent(IChatUser fromUser, IChatUser toUser, JSONObject customData, String rawContent) {
        super(fromUser, toUser, customData, rawContent);
    }

    @Override
    protected ChatSimpleInfo parseInfo(JSONObject customData) {
        ChatSimpleInfo info = new ChatSimpleInfo();
        BaseChatInfo.populateFromJson(info, customData);
        return info;
    }

    @Override
    public int customType() {
        return 2;
    }
}
