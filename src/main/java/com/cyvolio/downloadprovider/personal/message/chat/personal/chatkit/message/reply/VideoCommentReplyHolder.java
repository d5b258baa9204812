/*
 * Comment-reply card for a video. It plugs a VideoCommentReplyHandler and a
 * VideoCommentReplyViewHolder into CommentReplyBaseHolder, which builds both during construction
 * and routes all binding through its binder.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.CommentReplyHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.VideoCommentReplyHandler;

/**
 * 视频评论回复 - 卡片 - 链接
 *
 */
public class VideoCommentReplyHolder extends CommentReplyBaseHolder {

    public VideoCommentReplyHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected final CommentReplyHandler createHandler() {
        // Called from the base constructor, so only state set by the parent classes, such as
        // hostContext, is available here.
        return new VideoCommentReplyHandler(hostContext);
    }

    @Override
    protected final CommentReplyViewHolder createViewHolder(CommentReplyHandler handler) {
        // Safe only because the base class passes the handler created by createHandler straight to
        // this method.
        VideoCommentReplyHandler videoHandler = (VideoCommentReplyHandler) handler;
        return new VideoCommentReplyViewHolder(itemView, videoHandler);
    }
}
