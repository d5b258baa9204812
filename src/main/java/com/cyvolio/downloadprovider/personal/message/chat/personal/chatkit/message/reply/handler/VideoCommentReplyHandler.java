/*
 * Opens the short-video detail screen for a video comment reply. onReply and onOpenDetail both
 * cast the content and call openShortMovie, differing only in the From value passed on.
 * openShortMovie fills ShortMovieParams from the custom info, always asks the screen to locate the
 * comment, reports the click as found and starts ShortMovieDetailActivity.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler;

import android.content.Context;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.BaseChatInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.ChatPairInfo;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatVideoCommentReplyMessageContent;
import com.cyvolio.downloadprovider.shortvideo.videodetail.ShortMovieDetailActivity;

public final class VideoCommentReplyHandler extends CommentReplyHandler {

    public VideoCommentReplyHandler(Context context) {
        super(context);
    }

    private void openShortMovie(IChatMessage message, ChatVideoCommentReplyMessageContent content,
                                ShortMovieDetailActivity.From from) {
        // The cast requires the custom info to be a ChatPairInfo and throws ClassCastException
        // otherwise, although only the BaseChatInfo fields resourceId and gcid are read below.
        BaseChatInfo customInfo = (ChatPairInfo) content.getCustomInfo();
        ShortMovieDetailActivity.ShortMovieParams shortMovieParams = new ShortMovieDetailActivity.ShortMovieParams();
        shortMovieParams.from = from;
        shortMovieParams.movieId = customInfo.resourceId;
        // locateComment is true for both entry points; only from differs between them.
        shortMovieParams.locateComment = true;
        shortMovieParams.gcid = customInfo.gcid;
        // Unlike the task handler, no existence check is made here, so the click is always
        // reported as found (true) before the screen starts.
        ChatShareStats.reportClick(message, true);
        ShortMovieDetailActivity.start(context, shortMovieParams);
    }

    @Override
    public final void onReply(IChatMessage message, ChatCommentReplyMessageContent messageContent) {
        // Content of any other reply type throws ClassCastException here.
        ChatVideoCommentReplyMessageContent videoCommentMessageContent =
                (ChatVideoCommentReplyMessageContent) messageContent;
        openShortMovie(message, videoCommentMessageContent,
                ShortMovieDetailActivity.From.PERSONAL_CHAT_COMMENT_REPLY_MESSAGE_REPLY);
    }

    @Override
    public final void onOpenDetail(IChatMessage message, ChatCommentReplyMessageContent messageContent) {
        ChatVideoCommentReplyMessageContent videoCommentMessageContent =
                (ChatVideoCommentReplyMessageContent) messageContent;
        openShortMovie(message, videoCommentMessageContent,
                ShortMovieDetailActivity.From.PERSONAL_CHAT_COMMENT_REPLY_MESSAGE_RESOURCE);
    }
}
