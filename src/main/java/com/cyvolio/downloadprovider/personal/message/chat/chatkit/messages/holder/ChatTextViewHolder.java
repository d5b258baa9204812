package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.ChatLinkify;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatHyperLinkHelper;

/**
 * A text message bubble; links in the text are made clickable.
 */
public abstract class ChatTextViewHolder extends ChatBubbleBaseHolder {
    protected TextView textView;

    public ChatTextViewHolder(Context context, View itemView) {
        super(context, itemView);
        textView = (TextView) itemView.findViewById(R.id.messageText);
    }

    protected void attachLinkHandler(TextView view, ChatHyperLinkHelper.LinkClickListener listener) {
        ChatLinkify.attach(view, listener);
    }
}
