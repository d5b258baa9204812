package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import android.text.TextUtils;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.BaseCustomMessageParser;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatMessageContents;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatUser;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedTaskMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedWebsiteMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatVideoCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatWebsiteCommentReplyMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatCustomMessageParser extends BaseCustomMessageParser {
    public ChatCustomMessageParser() {
    }

    @Override
    public final boolean isSupported(final IChatMessageContent.IChatCustomMessageContent customMessageContent) {
        return customMessageContent.customType() != 2;
    }

    @Override
    public final IChatMessageContent parseContent(final IChatUser fromUser,
                                                  final IChatUser toUser,
                                                  final String rawContent) {
        try {
            JSONObject rawContentJson = new JSONObject(rawContent);
            int customType = rawContentJson.optInt("type");
            JSONObject customDataJson = rawContentJson.optJSONObject("data");
            if (customDataJson != null) {
                switch (customType) {
                    case 1:
                        return new ChatVideoCommentReplyMessageContent(fromUser, toUser, customDataJson, rawContent);
                    case 2:
                        return ChatMessageContents.nonsupportContent();
                    case 3:

                        return new ChatWebsiteCommentReplyMessageContent(fromUser, toUser, customDataJson, rawContent);
                    case 4:

                        ChatSharedTaskMessageContent chatSharedTaskMessageContent = new ChatSharedTaskMessageContent(customDataJson, rawContent);

                        if (TextUtils.isEmpty(chatSharedTaskMessageContent.getCustomInfo().getTaskDownloadUrl())) {
                            return ChatMessageContents.errorContent();
                        }

                        return chatSharedTaskMessageContent;
                    case 5:

                        ChatSharedWebsiteMessageContent chatSharedWebsiteMessageContent = new ChatSharedWebsiteMessageContent(customDataJson, rawContent);

                        if (TextUtils.isEmpty(chatSharedWebsiteMessageContent.getCustomInfo().getWebsiteUrl())) {
                            return ChatMessageContents.errorContent();
                        }

                        return chatSharedWebsiteMessageContent;
                    default:
                        return ChatMessageContents.nonsupportContent();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ChatMessageContents.errorContent();
    }
}
