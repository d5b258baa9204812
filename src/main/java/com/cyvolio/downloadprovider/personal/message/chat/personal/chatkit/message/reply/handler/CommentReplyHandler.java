/*
 * Defines the two tap actions that each concrete comment-reply handler must provide, onReply and
 * onOpenDetail. Each receives the chat message and its typed reply content, and subclasses use the
 * stored Context to start screens and show toasts.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler;

import android.content.Context;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;

public abstract class CommentReplyHandler<MESSAGE_CONTENT extends ChatCommentReplyMessageContent> {

    protected Context context = null;

    public CommentReplyHandler(Context context) {
        this.context = context;
    }

    public abstract void onReply(IChatMessage message, MESSAGE_CONTENT messageContent);

    public abstract void onOpenDetail(IChatMessage message, MESSAGE_CONTENT messageContent);
}
