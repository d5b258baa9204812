/*
 * Comment-reply card for a website. It supplies a WebsiteCommentReplyHandler and a
 * WebsiteCommentReplyViewHolder to CommentReplyBaseHolder, which creates them in its constructor
 * and forwards message and content binding to them.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.WebsiteCommentReplyHandler;

/**
 * 网址评论回复 - 卡片 - 链接
 *
 */
public class WebsiteCommentReplyHolder extends CommentReplyBaseHolder {

    public WebsiteCommentReplyHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected final CommentReplyHandler createHandler() {
        // Invoked during the base constructor, so it relies only on hostContext and other state
        // set by the parent classes.
        return new WebsiteCommentReplyHandler(hostContext);
    }

    @Override
    protected final CommentReplyViewHolder createViewHolder(CommentReplyHandler handler) {
        // The downcast matches what createHandler returns, because the base class feeds that
        // handler directly into this method.
        WebsiteCommentReplyHandler websiteHandler = (WebsiteCommentReplyHandler) handler;
        return new WebsiteCommentReplyViewHolder(itemView, websiteHandler);
    }
}
