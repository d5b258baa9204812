package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.data.MessageUnreadStatus;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.TopRowEntryItem;

/**
 * A top-row entry of one message kind; its unread badge is that kind's count.
 */
public final class TopRowEntryViewHolder extends BaseImageViewHolder {
    public TopRowEntryViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public final void bind(MessageItem data) {
        TopRowEntryItem item = (TopRowEntryItem) data;
        item.setUnreadCount(MessageUnreadStatus.get(item.messageType));
        super.bind(item);
        this.iconView.setImageResource(item.iconResId);
    }
}
