package com.cyvolio.downloadprovider.personal.message.chat.chatengine.model;

import android.text.TextUtils;

/**
 * A plain text message (type 1).
 */
public class ChatTextMessageContent implements IChatMessageContent.IChatTextMessageContent {
    private final String text;

    public ChatTextMessageContent(String text) {
        this.text = text;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String previewText() {
        return text == null ? "" : text;
    }

    @Override
    public String content() {
        return text;
    }

    @Override
    public int type() {
        return 1;
    }

    @Override
    public CheckResult checkMyself() {
        boolean ok = !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim());
        return new CheckResult(ok, ok ? "" : "empty");
    }
}
