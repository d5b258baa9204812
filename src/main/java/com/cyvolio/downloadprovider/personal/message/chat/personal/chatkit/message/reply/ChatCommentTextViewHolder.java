/*
 * Binds a text chat message through the inherited text holder. In onBindContent it lets the parent
 * bind first, then resets the text and attaches a link click handler built from the host context
 * and the current chat dialog.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatTextViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatLinkClickHandler;

/**
 * 文本卡片 - 链接识别
 *
 */
public class ChatCommentTextViewHolder extends ChatTextViewHolder {

    public ChatCommentTextViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    /**
     * The message is cast to IChatMessage, so any other object throws ClassCastException. The
     * parent's onBindMessage is called directly; the override below only delegates to the same
     * call, so both entry points behave alike.
     */
    @Override
    public final void onBindData(Object message) {
        super.onBindMessage((IChatMessage) message);
    }

    @Override
    public final void onBindMessage(IChatMessage message) {
        super.onBindMessage(message);
    }

    @Override
    public final void onBindContent(IChatMessageContent messageContent) {
        // Non-text content throws ClassCastException here, so this holder must only receive text
        // messages.
        IChatMessageContent.IChatTextMessageContent textContent = (IChatMessageContent.IChatTextMessageContent) messageContent;
        super.onBindContent(textContent);

        // Both fields are needed for link handling. With no chat dialog, only the parent's binding
        // applies and links get no click handler. A new handler is built on every bind so it holds
        // the current dialog.
        if (chatDialog != null && textView != null) {
            // 重新设置文本并绑定链接点击处理
            textView.setText(textContent.text());
            attachLinkHandler(textView, new ChatLinkClickHandler(hostContext, chatDialog));
        }
    }
}
