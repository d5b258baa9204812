/*
 * Renders a task comment-reply message on the shared comment-reply layout. It keeps the base
 * rendering, then hides the resource poster and title views, which the video and website holders
 * fill instead. Views are looked up once in the constructor, before listeners are attached.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatTaskCommentReplyMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply.handler.TaskCommentReplyHandler;

public final class TaskCommentReplyViewHolder extends CommentReplyViewHolder {

    private ImageView posterView = null;

    private TextView titleView = null;

    public TaskCommentReplyViewHolder(View itemView, TaskCommentReplyHandler handler) {
        super(itemView, handler);
        // initViews must run before initListeners and before any bind, because bind dereferences
        // posterView and titleView, which stay null until the lookup.
        initViews();
        initListeners();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        posterView = (ImageView) view.findViewById(R.id.iv_resource_poster);
        titleView = (TextView) view.findViewById(R.id.tv_resource_title);
    }

    @Override
    public final void bind(ChatCommentReplyMessageContent chatCommentReplyMessageContent) {
        // Content of any other reply type reaching this holder throws ClassCastException here.
        super.bind((ChatTaskCommentReplyMessageContent) chatCommentReplyMessageContent);
        // Task replies show no resource poster or title
        posterView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }
}
