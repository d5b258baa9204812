/*
 * Shows a plain-text chat message. bindContent casts the content to the text-content interface,
 * lets the base class bind it, then puts the text into the shared content view and attaches a
 * ChatLinkClickHandler built from the current message. bindObject accepts an untyped item and
 * forwards it to the base message binding.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.viewholder.BaseMessageViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatLinkClickHandler;

public class TextMessageViewHolder extends BaseMessageViewHolder {

    public TextMessageViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public final void bindMessage(IChatMessage message) {
        super.bindMessage(message);
    }

    @Override
    public final void bindContent(IChatMessageContent content) {
        IChatMessageContent.IChatTextMessageContent textContent = (IChatMessageContent.IChatTextMessageContent) content;
        super.bindContent(textContent);
        // Both fields come from the base class; when either is null, the text and the click
        // handler are skipped, and the view keeps whatever it showed before.
        if (chatMessage != null && contentTextView != null) {
            contentTextView.setText(textContent.text());
            bindClickHandler(contentTextView, new ChatLinkClickHandler(context, chatMessage));
        }
    }

    @Override
    public final void bindObject(Object object) {
        super.bindMessage((IChatMessage) object);
    }
}
