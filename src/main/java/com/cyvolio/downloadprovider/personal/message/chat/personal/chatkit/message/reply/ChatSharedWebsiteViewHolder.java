/*
 * Shows a shared website as a card on ChatBubbleBaseHolder: the site name in the title, its URL in
 * the resource title and its icon in the poster view. Views are looked up once in the constructor,
 * and the comment and nickname rows are hidden there. Each onBindContent fills the views, creates
 * a ChatLinkClickHandler with the current chat dialog and attaches a SharedWebsiteClickListener.
 * That listener reads linkHandler from this holder when tapped and opens the website URL.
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
import com.cyvolio.downloadprovider.personal.message.chat.chatkit.messages.holder.ChatBubbleBaseHolder;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.ChatLinkClickHandler;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.cms.ChatSharedWebsiteMessageContent;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.message.info.gson.ChatSharedWebsiteInfo;

/**
 * 分享网址 - 卡片
 */
public class ChatSharedWebsiteViewHolder extends ChatBubbleBaseHolder {
    private Context context;

    private View bubbleView;

    private ImageView posterView;
    private ZHTextView titleView;
    private TextView resourceTitleView;

    private TextView commentView;
    private TextView nicknameView;

    /**
     * Package-private so SharedWebsiteClickListener can reach it. It holds the handler from the
     * latest bind and is null before any bind.
     */
    ChatLinkClickHandler linkHandler;

    public ChatSharedWebsiteViewHolder(Context context, View itemView) {
        super(context, itemView);

        this.context = context;
        bubbleView = itemView.findViewById(R.id.bubble);

        posterView = (ImageView) itemView.findViewById(R.id.iv_resource_poster);
        titleView = (ZHTextView) itemView.findViewById(R.id.titleTextView);
        resourceTitleView = (TextView) itemView.findViewById(R.id.tv_resource_title);

        commentView = (TextView) itemView.findViewById(R.id.tv_comment);
        nicknameView = (TextView) itemView.findViewById(R.id.tv_comment_user_nickname);

        // These rows belong to the shared layout but this card does not use them. They are hidden
        // once, and nothing here makes them visible again.
        commentView.setVisibility(View.GONE);
        nicknameView.setVisibility(View.GONE);
    }

    @Override
    public final void onBindContent(IChatMessageContent messageContent) {
        // Any other content type throws ClassCastException here.
        ChatSharedWebsiteMessageContent content = (ChatSharedWebsiteMessageContent) messageContent;
        super.onBindContent(content);

        ChatSharedWebsiteInfo websiteInfo = content.getCustomInfo();
        titleView.setText(websiteInfo.getWebsiteName());
        resourceTitleView.setText(websiteInfo.getWebsiteUrl());

        websiteInfo = content.getCustomInfo();
        // Glide loads the icon from its URL, showing the default square website drawable as a
        // placeholder until the load completes.
        Glide.with(context)
                .load(websiteInfo.getIconUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.website_icon_default_square))
                .into(posterView);

        websiteInfo = content.getCustomInfo();
        linkHandler = new ChatLinkClickHandler(context, chatDialog);
        // A fresh listener per bind ties the tap to this message's URL, even after the view is
        // recycled for another message.
        bubbleView.setOnClickListener(new SharedWebsiteClickListener(this, websiteInfo));
    }

}
