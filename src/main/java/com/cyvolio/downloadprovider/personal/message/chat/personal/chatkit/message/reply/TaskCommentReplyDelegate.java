/*
 * Supplies the task-specific parts to the CommentReplyDelegate base. createHandler builds a
 * TaskCommentReplyHandler bound to the delegate's context, and createViewHolder wraps the base
 * item view in a TaskCommentReplyViewHolder that is given that handler.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.TaskCommentReplyHandler;

public class TaskCommentReplyDelegate extends CommentReplyDelegate {

    public TaskCommentReplyDelegate(Context context, View payloadView) {
        super(context, payloadView);
    }

    @Override
    protected final CommentReplyHandler createHandler() {
        return new TaskCommentReplyHandler(context);
    }

    @Override
    protected final CommentReplyViewHolder createViewHolder(CommentReplyHandler handler) {
        // The cast succeeds only for a TaskCommentReplyHandler, such as the one createHandler
        // returns; any other handler type throws ClassCastException.
        TaskCommentReplyHandler taskHandler = (TaskCommentReplyHandler) handler;
        return new TaskCommentReplyViewHolder(itemView, taskHandler);
    }
}
