/*
 * Binds a titled notice row: icon and description are shared static values, title and update time
 * come from the item, and the time is formatted with the injected date formatter.
 */
package com.cyvolio.downloadprovider.personal.message.messagecenter.view;

import android.view.View;

import com.cyvolio.downloadprovider.personal.message.chat.chatengine.util.ChatTimeUtils;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.MessageItem;
import com.cyvolio.downloadprovider.personal.message.messagecenter.model.TitledNoticeItem;

public final class TitledNoticeViewHolder extends BaseTitleViewHolder {

    public TitledNoticeViewHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }

    @Override
    public final void bind(MessageItem data) {
        TitledNoticeItem item = (TitledNoticeItem) data;
        super.bind(item);
        this.iconView.setImageResource(TitledNoticeItem.getIconResId());
        this.titleView.setText(item.getTitle());
        this.descView.setText(TitledNoticeItem.getDesc());
        // Needs setDateFormatter to have been called first, since dateFormatter is null until
        // then.
        this.timeView.setText(this.dateFormatter.format(ChatTimeUtils.format(item.getUpdateTime())));
        // An update time of 0 means none, so the time view goes GONE (8) instead of showing text
        // formatted from 0.
        if (item.getUpdateTime() == 0) {
            this.timeView.setVisibility(8);
        } else {
            this.timeView.setVisibility(0);
        }
    }

}
