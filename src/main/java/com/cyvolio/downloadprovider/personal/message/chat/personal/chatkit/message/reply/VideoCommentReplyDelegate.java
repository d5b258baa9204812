/*
 * Plugs video behaviour into CommentReplyDelegate. createHandler returns a
 * VideoCommentReplyHandler using the delegate's context, and createViewHolder builds a
 * VideoCommentReplyViewHolder on the base item view with that handler, so video replies get their
 * poster, title and tap actions.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.VideoCommentReplyHandler;

public class VideoCommentReplyDelegate extends CommentReplyDelegate {

    public VideoCommentReplyDelegate(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected final CommentReplyHandler createHandler() {
        return new VideoCommentReplyHandler(context);
    }

    @Override
    protected final CommentReplyViewHolder createViewHolder(CommentReplyHandler handler) {
        // A handler of any other class makes this cast throw ClassCastException.
        VideoCommentReplyHandler videoHandler = (VideoCommentReplyHandler) handler;
        return new VideoCommentReplyViewHolder(itemView, videoHandler);
    }
}
