package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Stands for a message whose content could not be read.
 */
public class ChatErrorMessageContent implements IChatMessageContent {
    @Override
    public String previewText() {
        return AppContext.get().getString(R.string.personal_chat_message_error);
    }

    @Override
    public String content() {
        return "";
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public CheckResult checkMyself() {
        return new CheckResult(false, previewText());
    }
}
