package com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.utils.ChatLinkify;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatHyperLinkHelper;

/**
 * A message row: bindMessage keeps the message, bindContent shows its content.
 */
public abstract class BaseMessageViewHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected IChatMessage chatMessage;
    protected TextView contentTextView;

    public BaseMessageViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        contentTextView = (TextView) itemView.findViewById(R.id.messageText);
    }

    public void bindObject(Object object) {
        bindMessage((IChatMessage) object);
    }

    public void bindMessage(IChatMessage message) {
        this.chatMessage = message;
    }

    public void bindContent(IChatMessageContent content) {
    }

    protected void bindClickHandler(TextView view, ChatHyperLinkHelper.LinkClickListener listener) {
        ChatLinkify.attach(view, listener);
    }
}
