package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder;

import android.content.Context;
import android.view.View;

/**
 * A message bubble in the chat list, for the bubbles that name the host context {@code context}.
 */
public abstract class ChatBubbleViewHolder extends ChatBubbleBaseHolder {
    protected Context context;

    public ChatBubbleViewHolder(Context context, View itemView) {
        super(context, itemView);
        this.context = context;
    }
}
