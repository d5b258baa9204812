/*
 * Shows a shared website as a card on ChatBubbleViewHolder, with the site name, its URL and its
 * icon loaded by Glide. Tapping the bubble opens the URL. The constructor finds the views and
 * hides the comment rows. onBindContent fills the card, creates a ChatLinkClickHandler and sets a
 * SharedWebsiteDelegateClickListener, which reads that handler through the package-private
 * linkHandler field when the bubble is tapped.
 */
package com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.reply;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.common.commonview.ZHTextView;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.chatengine.model.IChatMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleViewHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatLinkClickHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedWebsiteMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;

/**
 * 分享网址 - 卡片 -- 基于ChatBubbleViewHolder
 * 
 */
public class ChatSharedWebsiteDelegate extends ChatBubbleViewHolder {
	private Context context;

	private View bubbleView;

	private ImageView posterView;
	private ZHTextView titleView;
	private TextView resourceTitleView;

	private TextView commentView;
	private TextView nicknameView;

	/**
	 * Package-private so SharedWebsiteDelegateClickListener can use it. It is null before the
	 * first bind and replaced on each bind.
	 */
	ChatLinkClickHandler linkHandler;

	public ChatSharedWebsiteDelegate(Context context, View itemView) {
		super(context, itemView);

		this.context = context;
		bubbleView = itemView.findViewById(R.id.bubble);

		posterView = (ImageView) itemView.findViewById(R.id.iv_resource_poster);
		titleView = (ZHTextView) itemView.findViewById(R.id.titleTextView);
		resourceTitleView = (TextView) itemView
				.findViewById(R.id.tv_resource_title);

		commentView = (TextView) itemView.findViewById(R.id.tv_comment);
		nicknameView = (TextView) itemView
				.findViewById(R.id.tv_comment_user_nickname);

		// The layout's comment and nickname rows are hidden here, and nothing in this class shows
		// them again, so the card shows only the site's name, URL and icon.
		commentView.setVisibility(View.GONE);
		nicknameView.setVisibility(View.GONE);
	}

	@Override
	public final void onBindContent(IChatMessageContent messageContent) {
		// Content that is not ChatSharedWebsiteMessageContent throws ClassCastException here.
		ChatSharedWebsiteMessageContent content = (ChatSharedWebsiteMessageContent) messageContent;
		super.onBindContent(content);

		ChatSharedWebsiteInfo websiteInfo = content.getCustomInfo();
		titleView.setText(websiteInfo.getWebsiteName());
		resourceTitleView.setText(websiteInfo.getWebsiteUrl());

		websiteInfo = content.getCustomInfo();
		// The default square website icon shows as a placeholder while Glide loads the icon URL.
		Glide.with(context)
				.load(websiteInfo.getIconUrl())
				.apply(RequestOptions.placeholderOf(R.drawable.website_icon_default_square))
				.into(posterView);

		websiteInfo = content.getCustomInfo();
		linkHandler = new ChatLinkClickHandler(context, chatDialog);
		// A new listener captures this bind's website info, so a reused holder opens the URL of
		// the message bound last.
		bubbleView.setOnClickListener(new SharedWebsiteDelegateClickListener(
				this, websiteInfo));
	}

}
