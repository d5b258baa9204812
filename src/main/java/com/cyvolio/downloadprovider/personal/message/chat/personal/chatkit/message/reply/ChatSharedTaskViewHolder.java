/*
 * Shows a shared download task as a card on ChatBubbleBaseHolder: the download URL in the resource
 * title, the display name in the title and a file-type icon in the poster view. Views are looked
 * up once in the constructor and filled in onBindContent. Each bind creates a new
 * ChatLinkClickHandler and a SharedTaskClickListener on the bubble; the listener reads the
 * holder's linkHandler when tapped and passes the task's download URL to it.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.downloadprovider.download.util.TaskFileTypeUtil;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleBaseHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatLinkClickHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedTaskMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;

/**
 * 分享资源任务 - 卡片
 */
public class ChatSharedTaskViewHolder extends ChatBubbleBaseHolder {
    private Context context;

    private View bubbleView;

    private ImageView posterView;
    private ZHTextView titleView;
    private TextView resourceTitleView;

    /**
     * Package-private so SharedTaskClickListener can read it at tap time. It is null until the
     * first bind, then replaced on every bind with a handler holding the current chat dialog.
     */
    ChatLinkClickHandler linkHandler;

    public ChatSharedTaskViewHolder(Context context, View itemView) {
        super(context, itemView);

        this.context = context;
        bubbleView = itemView.findViewById(R.id.bubble);

        posterView = (ImageView) itemView.findViewById(R.id.iv_resource_poster);
        titleView = (ZHTextView) itemView.findViewById(R.id.titleTextView);
        resourceTitleView = (TextView) itemView.findViewById(R.id.tv_resource_title);
    }

    @Override
    public final void onBindContent(IChatMessageContent messageContent) {
        // Content of any other type throws ClassCastException here.
        ChatSharedTaskMessageContent content = (ChatSharedTaskMessageContent) messageContent;
        super.onBindContent(content);

        ChatSharedTaskInfo taskInfo = content.getCustomInfo();
        resourceTitleView.setText(taskInfo.getTaskDownloadUrl());
        titleView.setText(taskInfo.getDisplayName());

        taskInfo = content.getCustomInfo();
        // The task's title and type pick an icon resource id. Glide receives it as a boxed
        // Integer, which it loads as a resource rather than a URL.
        int iconResId = TaskFileTypeUtil.TaskIconUtil.getIconResForType(
                taskInfo.getTitle(),
                taskInfo.getTaskType()
        );
        Glide.with(context).load(Integer.valueOf(iconResId))
                .into(posterView);

        taskInfo = content.getCustomInfo();
        linkHandler = new ChatLinkClickHandler(context, chatDialog);
        // The listener is rebuilt on each bind with the current task info, so a recycled card
        // never opens a previous message's link.
        bubbleView.setOnClickListener(new SharedTaskClickListener(this, taskInfo));
    }

}
