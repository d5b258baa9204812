package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message;

import android.support.annotation.Nullable;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatErrorMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.ChatNonsupportMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedTaskMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedWebsiteMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatMessageContentFactory {
    public static IChatMessageContent createContent(int customType, @Nullable JSONObject customInfo) {
        try {
            if (customInfo != null) {
                JSONObject rawContent = new JSONObject();
                rawContent.put("type", customType);
                rawContent.put("data", customInfo);
                String rawContentStr = rawContent.toString();
                switch (customType) {
                    case 4:
                        return new ChatSharedTaskMessageContent(customInfo, rawContentStr);
                    case 5:
                        return new ChatSharedWebsiteMessageContent(customInfo, rawContentStr);
                    default:
                        return new ChatNonsupportMessageContent();
                }
            }
            return new ChatErrorMessageContent();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ChatErrorMessageContent();
    }
}
