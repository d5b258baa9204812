package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;

/**
 * Stands for a message of a kind this version cannot show.
 */
public class ChatNonsupportMessageContent implements IChatMessageContent {
    @Override
    public String previewText() {
        return AppContext.get().getString(R.string.personal_chat_message_nonsupport);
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
