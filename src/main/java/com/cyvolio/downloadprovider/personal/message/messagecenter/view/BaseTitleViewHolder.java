package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.lite.R;
import com.cyvolio.downloadprovider.personal.message.chat.personal.chatkit.display.UnreadCountViewHelper;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;

/**
 * A main-list row with icon, title, description, time and unread badge.
 */
public abstract class BaseTitleViewHolder extends BaseMessageViewHolder<MessageItem> {
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView descView;
    protected TextView timeView;
    protected TextView unreadView;

    public BaseTitleViewHolder(View itemView) {
        super(itemView);
    }

    protected final void initViews(View itemView) {
        this.iconView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_name);
        this.descView = (TextView) itemView.findViewById(R.id.tv_desc);
        this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
        this.unreadView = (TextView) itemView.findViewById(R.id.tv_unread_count);
    }

    @Override
    public void bind(MessageItem item) {
        UnreadCountViewHelper.setUnreadCount(this.unreadView, item.getUnreadCount());
    }
}
