package com.cyvolio.downloadprovider.personal.message.chat.chatkit.adapter;

import android.support.v7.widget.RecyclerView;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.MessagesListAdapter;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleBaseHolder;

/**
 * The message list of a private chat; gives each bubble a reference back to the list.
 */
public class ChatMessageAdapter extends MessagesListAdapter<IChatMessage> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatBubbleBaseHolder) {
            ((ChatBubbleBaseHolder) holder).setMessageAdapter(this);
        }
        super.onBindViewHolder(holder, position);
    }
}
