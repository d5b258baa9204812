/*
 * Plugs website behaviour into CommentReplyDelegate. createHandler returns a
 * WebsiteCommentReplyHandler using the delegate's context, and createViewHolder builds a
 * WebsiteCommentReplyViewHolder on the base item view with that handler, so website replies get
 * their icon, title and tap actions.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.WebsiteCommentReplyHandler;

public class WebsiteCommentReplyDelegate extends CommentReplyDelegate {

    public WebsiteCommentReplyDelegate(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    protected final CommentReplyHandler createHandler() {
        return new WebsiteCommentReplyHandler(context);
    }

    @Override
    protected final CommentReplyViewHolder createViewHolder(CommentReplyHandler handler) {
        // A handler of any other class makes this cast throw ClassCastException.
        WebsiteCommentReplyHandler websiteCommentReplyHandler = (WebsiteCommentReplyHandler) handler;
        return new WebsiteCommentReplyViewHolder(itemView, websiteCommentReplyHandler);
    }
}
