/*
 * Base for custom chat message content: keeps the display text, reports type 3, and validates a
 * message by whether the subclass supplies custom info.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms;

import com.cyvolio.common.AppContext;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;

import org.json.JSONObject;

/**
 * 自定义消息内容的基类，提供共有的属性和方法.
 * @param <T>
 */
public abstract class BaseChatCustomMessageContent<T> implements IChatMessageContent.IChatCustomMessageContent<T> {
    protected String contentText         = null;


    /**
     * msgToken is not stored; only the text is kept.
     */
    public BaseChatCustomMessageContent(JSONObject msgToken, String text) {
        this.contentText        = text;
    }

    @Override
    public IChatMessageContent.CheckResult checkMyself() {
        return new IChatMessageContent.CheckResult(getCustomInfo() != null,
                getCustomInfo() != null ? "" : AppContext.get()
                        .getString(R.string.personal_chat_custom_message_custom_info_empty_tips));
    }

    @Override
    public String content() {
        return contentText;
    }

    @Override
    public int type() {
        return 3;
    }
}
