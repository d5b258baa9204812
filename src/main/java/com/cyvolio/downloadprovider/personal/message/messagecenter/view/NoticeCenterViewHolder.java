/*
 * Binds the notice-center row: icon and description come from NoticeCenterItem's static getters,
 * title and unread badge from the item, and an optional title image URL from the NoticeManager
 * singleton. When that URL is present the row reports a show event and loads the image with Glide.
 * NoticeImageLoadListener shares this holder's image view so it can hide it when loading fails.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display.UnreadCountViewHelper;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.NoticeCenterItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeManager;
import com.cyvolio.downloadprovider.personal.message.messagecenter.notice.NoticeReporter;

public final class NoticeCenterViewHolder extends BaseMessageViewHolder {
    private TextView descView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView unreadCountView;
    /**
     * Package-private so NoticeImageLoadListener can reach it and hide it on failure.
     */
    ImageView noticeImageView;

    public NoticeCenterViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_name);
        this.descView = (TextView) itemView.findViewById(R.id.tv_desc);
        this.unreadCountView = (TextView) itemView.findViewById(R.id.tv_unread_count);
        this.noticeImageView = (ImageView) itemView.findViewById(R.id.notice_title_img_iv);
    }

    @Override
    public final void bind(MessageItem data) {
        NoticeCenterItem item = (NoticeCenterItem) data;
        // Icon and description are static, so every notice-center row shows the same ones; only
        // title and unread count vary per item.
        this.avatarView.setImageResource(NoticeCenterItem.getIconResId());
        this.nameView.setText(item.getTitle());
        this.descView.setText(NoticeCenterItem.getDesc());
        // Hidden as GONE (8) when null or empty so it takes no space; otherwise set VISIBLE (0)
        // again, because a recycled holder may still have it hidden.
        if (TextUtils.isEmpty(NoticeCenterItem.getDesc())) {
            this.descView.setVisibility(8);
        } else {
            this.descView.setVisibility(0);
        }
        UnreadCountViewHelper.setUnreadCount(this.unreadCountView, item.getUnreadCount());
        String imageHttpUrl = NoticeManager.Holder.getInstance().getTitleImageUrl();
        // With no URL the image is removed and nothing is reported or loaded.
        if (TextUtils.isEmpty(imageHttpUrl)) {
            this.noticeImageView.setVisibility(8);
            return;
        }
        NoticeReporter.onTitleImageShow();
        this.noticeImageView.setVisibility(0);
        // Center-cropped, with DiskCacheStrategy.RESOURCE keeping the transformed image in the
        // disk cache.
        Glide.with(this.context).load(imageHttpUrl).apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).listener(new NoticeImageLoadListener(this)).into(this.noticeImageView);
    }
}
