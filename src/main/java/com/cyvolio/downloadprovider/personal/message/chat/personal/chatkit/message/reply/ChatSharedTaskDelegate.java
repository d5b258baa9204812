/*
 * Shows a shared download task as a card on ChatBubbleViewHolder, with the task's download URL,
 * display name and a file-type icon; tapping the bubble opens the URL. The constructor looks up
 * the card's views once, and onBindContent fills them for each message. Each bind also creates a
 * fresh ChatLinkClickHandler, which SharedTaskDelegateClickListener reads through the
 * package-private linkHandler field when tapped.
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
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatLinkClickHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedTaskMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedTaskInfo;

/**
 * 分享资源任务 - 卡片 -- 基于ChatBubbleViewHolder
 * 
 */
public class ChatSharedTaskDelegate extends ChatBubbleViewHolder {
	private Context context;

	private View bubbleView;

	private ImageView posterView;
	private ZHTextView titleView;
	private TextView resourceTitleView;

	/**
	 * Package-private so SharedTaskDelegateClickListener can reach it. It is replaced on every
	 * bind and stays null until the first one.
	 */
	ChatLinkClickHandler linkHandler;

	public ChatSharedTaskDelegate(Context context, View itemView) {
		super(context, itemView);

		this.context = context;
		bubbleView = itemView.findViewById(R.id.bubble);

		posterView = (ImageView) itemView.findViewById(R.id.iv_resource_poster);
		titleView = (ZHTextView) itemView.findViewById(R.id.titleTextView);
		resourceTitleView = (TextView) itemView
				.findViewById(R.id.tv_resource_title);
	}

	@Override
	public final void onBindContent(IChatMessageContent messageContent) {
		// Any content other than ChatSharedTaskMessageContent throws ClassCastException here.
		ChatSharedTaskMessageContent content = (ChatSharedTaskMessageContent) messageContent;
		super.onBindContent(content);

		ChatSharedTaskInfo taskInfo = content.getCustomInfo();
		resourceTitleView.setText(taskInfo.getTaskDownloadUrl());
		titleView.setText(taskInfo.getDisplayName());

		taskInfo = content.getCustomInfo();
		// The icon resource is chosen from the task's title and type. Boxing it with
		// Integer.valueOf makes Glide load it as a drawable resource id into the poster view.
		int iconResId = TaskFileTypeUtil.TaskIconUtil.getIconResForType(
				taskInfo.getTitle(), taskInfo.getTaskType());
		Glide.with(context).load(Integer.valueOf(iconResId)).into(posterView);

		taskInfo = content.getCustomInfo();
		linkHandler = new ChatLinkClickHandler(context, chatDialog);
		// A new listener captures this bind's task info, so after the holder is reused a tap opens
		// the latest task's URL, not one from an earlier message.
		bubbleView.setOnClickListener(new SharedTaskDelegateClickListener(this,
				taskInfo));
	}

}
