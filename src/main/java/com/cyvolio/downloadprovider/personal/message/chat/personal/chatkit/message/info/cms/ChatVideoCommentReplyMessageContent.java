package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.BaseChatInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.ChatPairInfo;

import org.json.JSONObject;

/**
 * Reply to a comment on a short video (custom type 1); the resource pair is the video's poster
 * and title.
 */
public final class ChatVideoCommentReplyMessageContent extends ChatCommentReplyMessageContent<ChatPairInfo> {

    public ChatVideoCommentReplyMessageContent(IChatUser fromUser, IChatUser toUser, JSONObject customData, String rawContent) {
        super(fromUser, toUser, customData, rawContent);
    }

    @Override
    protected ChatPairInfo parseInfo(JSONObject customData) {
        ChatPairInfo info = new ChatPairInfo();
        BaseChatInfo.populateFromJson(info, customData);
        JSONObject resource = customData.optJSONObject("resource");
        if (resource != null) {
            info.resource = new ChatPairInfo.StringPair(resource.optString("poster"), resource.optString("title"));
        } else {
            info.resource = new ChatPairInfo.StringPair(null, null);
        }
        return info;
    }

    @Override
    public int customType() {
        return 1;
    }
}
