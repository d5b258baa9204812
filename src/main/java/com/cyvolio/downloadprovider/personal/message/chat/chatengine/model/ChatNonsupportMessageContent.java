package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Stands for a message of a kind this version cannot show.
 */
public class ChatNonsupportMessageContent extends ChatErrorMessageContent {
    @Override
    public String previewText() {
        return AppContext.get().getString(R.string.personal_chat_message_nonsupport);
    }
}
