/*
 * Opens the website detail screen for a website comment reply. onReply and onOpenDetail cast the
 * content and call openWebsite, differing only in the source tag, "personal_chat_reply" or
 * "personal_chat_link". openWebsite reports the click as found and starts WebsiteDetailActivity
 * with the custom info's resource.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler;

import android.content.Context;

import com.cyvolio.downloadprovider.contentpublish.website.WebsiteDetailActivity;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatWebsiteCommentReplyMessageContent;

public final class WebsiteCommentReplyHandler extends CommentReplyHandler {

    public WebsiteCommentReplyHandler(Context context) {
        super(context);
    }

    private void openWebsite(IChatMessage message, ChatWebsiteCommentReplyMessageContent messageContent,
                             String from) {
        // No lookup is made first, so the click is reported as found each time before the screen
        // is asked to start.
        ChatShareStats.reportClick(message, true);
        WebsiteDetailActivity.start(context, null, messageContent.getCustomInfo().resource, from, false);
    }

    @Override
    public final void onReply(IChatMessage message, ChatCommentReplyMessageContent messageContent) {
        // Content of any other reply type throws ClassCastException here.
        ChatWebsiteCommentReplyMessageContent websiteMessageContent =
                (ChatWebsiteCommentReplyMessageContent) messageContent;
        openWebsite(message, websiteMessageContent, "personal_chat_reply");
    }

    @Override
    public final void onOpenDetail(IChatMessage message, ChatCommentReplyMessageContent messageContent) {
        ChatWebsiteCommentReplyMessageContent websiteMessageContent =
                (ChatWebsiteCommentReplyMessageContent) messageContent;
        openWebsite(message, websiteMessageContent, "personal_chat_link");
    }
}
