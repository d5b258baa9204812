package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display.UnreadCountViewHelper;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

/**
 * A top-row entry: icon, title and unread badge.
 */
public abstract class BaseImageViewHolder extends BaseMessageViewHolder<MessageItem> {
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView unreadView;

    public BaseImageViewHolder(View itemView) {
        super(itemView);
    }

    protected final void initViews(View itemView) {
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_top_row_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_top_row_title);
        this.unreadView = (TextView) itemView.findViewById(R.id.tv_top_row_unread);
    }

    @Override
    public void bind(MessageItem item) {
        this.titleView.setText(item.getTitle());
        UnreadCountViewHelper.setUnreadCount(this.unreadView, item.getUnreadCount());
    }
}
