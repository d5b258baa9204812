package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.adapter.ChatMessageAdapter;

/**
 * A message bubble in the chat list (the holder base of the dialog screen). The adapter binds the message first (onBindData /
 * onBindMessage) and then its content (onBindContent).
 */
public abstract class ChatBubbleBaseHolder extends RecyclerView.ViewHolder {
    protected Context hostContext;
    /** The message this bubble shows. */
    protected IChatMessage chatDialog;
    protected ChatMessageAdapter messageAdapter;

    public ChatBubbleBaseHolder(Context context, View itemView) {
        super(itemView);
        this.hostContext = context;
    }

    public void setMessageAdapter(ChatMessageAdapter messageAdapter) {
        this.messageAdapter = messageAdapter;
    }

    public void onBindData(Object data) {
        onBindMessage((IChatMessage) data);
    }

    public void onBindMessage(IChatMessage message) {
        this.chatDialog = message;
    }

    public void onBindContent(IChatMessageContent content) {
    }
}
