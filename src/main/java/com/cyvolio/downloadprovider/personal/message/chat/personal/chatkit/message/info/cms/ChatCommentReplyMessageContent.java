package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.BaseChatInfo;

import org.json.JSONObject;

/**
 * A reply to a comment, sent as a chat message: the info holds the original comment, the reply
 * and the resource (video, website or task) the comment was made on. The original comment was
 * written by the receiver of the reply.
 */
public abstract class ChatCommentReplyMessageContent<INFO extends BaseChatInfo> extends BaseChatCustomMessageContent<INFO> {
    protected INFO customInfo = null;

    public ChatCommentReplyMessageContent(IChatUser fromUser, IChatUser toUser, JSONObject customData, String rawContent) {
        super(customData, rawContent);
        customInfo = parseInfo(customData);
        if (customInfo != null) {
            customInfo.user = toUser;
        }
    }

    /** Builds the info from the message's "data" object; null when it is unusable. */
    protected abstract INFO parseInfo(JSONObject customData);

    @Override
    public INFO getCustomInfo() {
        return customInfo;
    }

    @Override
    public String previewText() {
        return customInfo == null ? "" : customInfo.reply;
    }
}
