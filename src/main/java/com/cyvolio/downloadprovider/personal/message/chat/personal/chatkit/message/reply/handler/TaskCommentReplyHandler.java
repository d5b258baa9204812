/*
 * Opens the download task details for a task comment reply. Both onReply and onOpenDetail cast the
 * content and go through openTaskDetail, and they differ only in the source tag passed on.
 * openTaskDetail looks up the local task by the content's gcid, reports the click with whether a
 * task was found, and then either shows a task-deleted toast or starts DownloadDetailsActivity.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler;

import android.content.Context;

import com.cyvolio.common.widget.XLToast;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.taskdetails.newui.DownloadDetailsActivity;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessage;
import com.cyvolio.downloadprovider.personal.message.chat.personal.ChatShareStats;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatTaskCommentReplyMessageContent;

public final class TaskCommentReplyHandler extends CommentReplyHandler {

    public TaskCommentReplyHandler(Context context) {
        super(context);
    }

    private void openTaskDetail(IChatMessage message, ChatTaskCommentReplyMessageContent content,
                                String from) {
        // For example, a found id of 42 leads to reportClick(message, true) and
        // DownloadDetailsActivity.start(context, 42, from), while -1 leads to reportClick(message,
        // false) and the toast, and the method returns early.
        long taskCid = DownloadTaskManager.getInstance().getTaskIdByHash(content.getCustomInfo().gcid);
        // -1 means the task is no longer in the local task list
        if (taskCid == -1L) {
            ChatShareStats.reportClick(message, false);
            XLToast.showToast(context.getString(R.string.personal_chat_comment_reply_message_task_deleted));
            return;
        }
        ChatShareStats.reportClick(message, true);
        DownloadDetailsActivity.start(context, taskCid, from);
    }

    @Override
    public final void onReply(IChatMessage message, ChatCommentReplyMessageContent messageContent) {
        // Content of any other reply type throws ClassCastException here.
        ChatTaskCommentReplyMessageContent taskMessageContent =
                (ChatTaskCommentReplyMessageContent) messageContent;
        // "personal_chat_reply" here and "personal_chat_gcid" in onOpenDetail tell the details
        // screen which of the two taps opened it.
        openTaskDetail(message, taskMessageContent, "personal_chat_reply");
    }

    @Override
    public final void onOpenDetail(IChatMessage message, ChatCommentReplyMessageContent messageContent) {
        ChatTaskCommentReplyMessageContent taskMessageContent =
                (ChatTaskCommentReplyMessageContent) messageContent;
        openTaskDetail(message, taskMessageContent, "personal_chat_gcid");
    }
}
