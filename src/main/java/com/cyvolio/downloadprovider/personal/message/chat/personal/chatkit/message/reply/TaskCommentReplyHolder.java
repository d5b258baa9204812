/*
 * Comment-reply card for a download task. It plugs a TaskCommentReplyHandler and a
 * TaskCommentReplyViewHolder into CommentReplyBaseHolder, whose constructor creates both and wires
 * them into a binder.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.TaskCommentReplyHandler;

/**
 * 资源评论回复 - 卡片 - 链接
 *
 */
public class TaskCommentReplyHolder extends CommentReplyBaseHolder {

    public TaskCommentReplyHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected final CommentReplyHandler createHandler() {
        // This runs from the base constructor, so it can use only hostContext and other state
        // already set by the parent classes.
        return new TaskCommentReplyHandler(hostContext);
    }

    @Override
    protected final CommentReplyViewHolder createViewHolder(CommentReplyHandler handler) {
        // The cast holds because the base class passes in the handler returned by createHandler.
        TaskCommentReplyHandler taskHandler = (TaskCommentReplyHandler) handler;
        return new TaskCommentReplyViewHolder(itemView, taskHandler);
    }

}
